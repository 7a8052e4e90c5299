package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the SERVICE_CATEGORIES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "SERVICE_CATEGORIES")
public class SERVICE_CATEGORIES_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Unlike SEARCHCATEGORIES_Config there is no named child list. propOrder holds only content,
    // so every child element is read into and written from that one list.
    @XmlAttribute(name = "category_prefix")
    protected String category_Prefix;
    @XmlAttribute(name = "category_suffix")
    protected String category_Suffix;
    // No default is applied: a missing service_prefix reads as null, as do both category
    // attributes.
    @XmlAttribute(name = "service_prefix")
    protected String service_Prefix;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Boxed, so a missing RowID stays null rather than zero.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getCategory_Prefix() {
        return category_Prefix;
    }

    public void setCategory_Prefix(String value) {
        this.category_Prefix = value;
    }

    public String getCategory_Suffix() {
        return category_Suffix;
    }

    public void setCategory_Suffix(String value) {
        this.category_Suffix = value;
    }

    public String getService_Prefix() {
        return service_Prefix;
    }

    public void setService_Prefix(String value) {
        this.service_Prefix = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
