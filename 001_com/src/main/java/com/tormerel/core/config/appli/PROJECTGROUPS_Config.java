package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.project.AnySimpleTypeAdapter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the PROJECTGROUPS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"projectgroups", "content"})
@XmlRootElement(name = "PROJECTGROUPS")
public class PROJECTGROUPS_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // PROJECTGROUP children bind here in document order; propOrder puts them before any content
    // elements.
    @XmlElement(name = "PROJECTGROUP")
    protected List<PROJECTGROUP_Config> projectgroups = new FixedList<PROJECTGROUP_Config>();
    // Typed Object through AnySimpleTypeAdapter with anySimpleType, so any simple text value is
    // accepted; check the runtime type before casting.
    @XmlAttribute(name = "ref_group")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Group;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null: a null field is first replaced with an empty FixedList, and the returned
    // list is the field itself.
    public List<PROJECTGROUP_Config> getPROJECTGROUPS() {
        if (projectgroups == null) {
            projectgroups = new FixedList<PROJECTGROUP_Config>();
        }
        return this.projectgroups;
    }

    public Object getRef_Group() {
        return ref_Group;
    }

    public void setRef_Group(Object value) {
        this.ref_Group = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
