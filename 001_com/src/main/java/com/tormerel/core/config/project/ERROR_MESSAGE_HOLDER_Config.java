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
 * Java class for the ERROR_MESSAGE_HOLDER element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"error_MESSAGE_REPLACEMENTS", "content"})
@XmlRootElement(name = "ERROR_MESSAGE_HOLDER")
public class ERROR_MESSAGE_HOLDER_Config extends LocalizedConfigParameter implements Serializable {

    // Fixed so serialized instances stay readable after recompiling; changing it makes older
    // serialized forms fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // The propOrder entry names this field, so renaming it means changing propOrder too; on
    // marshalling these elements are written before the content list.
    @XmlElement(name = "ERROR_MESSAGE_REPLACEMENT")
    protected List<ERROR_MESSAGE_REPLACEMENT_Config> error_MESSAGE_REPLACEMENTS;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * The configured replacements, in document order; an empty list when there are none.
     */
    public List<ERROR_MESSAGE_REPLACEMENT_Config> getERROR_MESSAGE_REPLACEMENTS() {
        // Created on first call, so callers get a list rather than null, and items added through
        // it stay on this object.
        if (error_MESSAGE_REPLACEMENTS == null) {
            error_MESSAGE_REPLACEMENTS = new FixedList<ERROR_MESSAGE_REPLACEMENT_Config>();
        }
        return this.error_MESSAGE_REPLACEMENTS;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
