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
 * Java class for the COMMON element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"project", "generic_search_config", "content"})
@XmlRootElement(name = "COMMON")
public class COMMON_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // propOrder writes PROJECT first, then GENERIC_SEARCH_CONFIG, then the content children.
    // Moving the fields does not change that order; editing propOrder does.
    @XmlElement(name = "PROJECT")
    protected PROJECT_Config project;
    @XmlElement(name = "GENERIC_SEARCH_CONFIG")
    protected Input_List_Advanced generic_search_config;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // This is null when the element carries no RowID.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // This returns null when COMMON has no PROJECT child, so callers must check.
    public PROJECT_Config getPROJECT() {
        return project;
    }

    public void setPROJECT(PROJECT_Config value) {
        this.project = value;
    }

    public Input_List_Advanced getGENERIC_SEARCH_CONFIG() {
        return generic_search_config;
    }

    public void setGENERIC_SEARCH_CONFIG(Input_List_Advanced value) {
        this.generic_search_config = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
