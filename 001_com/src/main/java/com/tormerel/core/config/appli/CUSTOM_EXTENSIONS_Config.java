package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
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
 * Java class for the CUSTOM_EXTENSIONS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"custom_extensions", "content"})
@XmlRootElement(name = "CUSTOM_EXTENSIONS")
public class CUSTOM_EXTENSIONS_Config extends NamedParameter implements Serializable {

    private static final long serialVersionUID = 44442L;

    // propOrder names this field, so a rename must update both. CUSTOM_EXTENSION elements are
    // written before the content children.
    @XmlElement(name = "CUSTOM_EXTENSION")
    protected List<CUSTOM_EXTENSION_Config> custom_extensions = new FixedList<CUSTOM_EXTENSION_Config>();
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never null: a null field is replaced with an empty list. The list returned is the field
    // itself, so edits to it change this element.
    public List<CUSTOM_EXTENSION_Config> getCUSTOM_EXTENSIONS() {
        if (custom_extensions == null) {
            custom_extensions = new FixedList<CUSTOM_EXTENSION_Config>();
        }
        return this.custom_extensions;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
