package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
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
 * Java class for the LOOKUP element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"lookup_Descfield", "content"})
@XmlRootElement(name = "LOOKUP")
public class LOOKUP_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // A single optional lookup_descfield child, null when absent; propOrder writes it before the
    // content children.
    @XmlElement(name = "lookup_descfield")
    protected Lookup_Descfield_Config lookup_Descfield;
    // Bound as Object through AnySimpleTypeAdapter, so that adapter decides the runtime type;
    // callers must check it before casting.
    @XmlAttribute(name = "ref_searchfield")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Searchfield;
    @XmlAttribute(name = "check_consistency")
    protected Boolean check_Consistency;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Lookup_Descfield_Config getLookup_Descfield() {
        return lookup_Descfield;
    }

    public void setLookup_Descfield(Lookup_Descfield_Config value) {
        this.lookup_Descfield = value;
    }

    // Returns null when the attribute is absent.
    public Object getRef_Searchfield() {
        return ref_Searchfield;
    }

    public void setRef_Searchfield(Object value) {
        this.ref_Searchfield = value;
    }

    // A missing check_consistency attribute reads as false; passing null to the setter restores
    // that state, and marshalling then omits the attribute.
    public boolean isCheck_Consistency() {
        if (check_Consistency == null) {
            return false;
        } else {
            return check_Consistency;
        }
    }

    public void setCheck_Consistency(Boolean value) {
        this.check_Consistency = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
