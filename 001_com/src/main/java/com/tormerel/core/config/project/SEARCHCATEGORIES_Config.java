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
 * Java class for the SEARCHCATEGORIES element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"searchcategories", "content"})
@XmlRootElement(name = "SEARCHCATEGORIES")
public class SEARCHCATEGORIES_Config extends LocalizedConfigParameter implements Serializable {

    // Explicit UID; changing it makes instances serialized before the change fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // Named SEARCHCATEGORY children bind here rather than into content, and propOrder writes them
    // before all other children.
    @XmlElement(name = "SEARCHCATEGORY")
    protected List<SEARCHCATEGORY_Config> searchcategories = new FixedList<SEARCHCATEGORY_Config>();
    // The prefix and suffix attributes are plain strings with no default, so an absent attribute
    // leaves null.
    @XmlAttribute(name = "category_prefix")
    protected String category_Prefix;
    @XmlAttribute(name = "category_suffix")
    protected String category_Suffix;
    @XmlAttribute(name = "query_prefix")
    protected String query_Prefix;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Boxed, so a missing RowID attribute reads as null, not zero.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null, because a null field is replaced by an empty FixedList. The list is
    // live, so adding to it changes what is marshalled.
    public List<SEARCHCATEGORY_Config> getSEARCHCATEGORIES() {
        if (searchcategories == null) {
            searchcategories = new FixedList<SEARCHCATEGORY_Config>();
        }
        return this.searchcategories;
    }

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

    public String getQuery_Prefix() {
        return query_Prefix;
    }

    public void setQuery_Prefix(String value) {
        this.query_Prefix = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
