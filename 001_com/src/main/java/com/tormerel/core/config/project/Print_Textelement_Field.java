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
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Print_Textelement_Field element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"textelement_Field", "content"})
@XmlRootElement(name = "Print_Textelement_Field")
public class Print_Textelement_Field extends LocalizedConfigParameter implements Serializable {

    // Holds only the textelement_field child. Other known configuration elements go to content.
    private static final long serialVersionUID = 44441L;

    // Optional and null when the element is missing; a null field is left out when marshalled.
    @XmlElement(name = "textelement_field")
    protected Textelement_Field_Config textelement_Field;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Returns null, not an empty field, when the element was absent.
    public Textelement_Field_Config getTextelement_Field() {
        return textelement_Field;
    }

    public void setTextelement_Field(Textelement_Field_Config value) {
        this.textelement_Field = value;
    }

    // Null when the RowID attribute is absent.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
