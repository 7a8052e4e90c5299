package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.project.AnySimpleTypeAdapter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the MEMBERPROJECT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "MEMBERPROJECT")
public class MEMBERPROJECT_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // Bound as anySimpleType through AnySimpleTypeAdapter, so any simple text value is accepted
    // and the field is typed Object; callers must check the runtime type before casting.
    @XmlAttribute(name = "ref_project_info")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Project_Info;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Stays null when the XML carries no RowID.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Object getRef_Project_Info() {
        return ref_Project_Info;
    }

    public void setRef_Project_Info(Object value) {
        this.ref_Project_Info = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
