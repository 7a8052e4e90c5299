/*
 * Holds the LAYER_CATEGORIES element, a list of LAYER_CATEGORY entries together with text
 * attributes for a category prefix, a category suffix and a layer prefix. Only the layer prefix
 * has a default. The category prefix and suffix come back as null when absent, and the category
 * list is edited in place through its getter.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Erlaubt es, einzelne Layer in ihrer Darstellung zu kategorisieren.
 */
//<xsd:element name = "LAYER_CATEGORIES">
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"layer_CATEGORIES"})
@XmlRootElement(name = "LAYER_CATEGORIES")
public class LAYER_CATEGORIES_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    
    //Elemente
    @XmlElement(name = "LAYER_CATEGORY", required = true)
    protected List<LAYER_CATEGORY_Config> layer_CATEGORIES = new FixedList();
    
    //Attribute
    @XmlAttribute(name = "category_prefix")
    protected String category_Prefix;
    
    @XmlAttribute(name = "category_suffix")
    protected String category_Suffix;
    
    @XmlAttribute(name = "layer_prefix")
    protected String layer_Prefix;
    
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    //Getter/Setter
    public List<LAYER_CATEGORY_Config> getLAYER_CATEGORIES() {
        // Rebuilds the list when the field is null, so callers always get a list they can add
        // entries to.
        if (this.layer_CATEGORIES == null) {
            this.layer_CATEGORIES = new FixedList();
        }
        return this.layer_CATEGORIES;
    }
    // No default is applied: this returns null when the attribute was not present, unlike
    // getLayer_Prefix.
    public String getCategory_Prefix() {
             return this.category_Prefix;
    }    
    public void setCategory_Prefix(String value) {
             this.category_Prefix = value;
    }    
    public String getCategory_Suffix() {
             return this.category_Suffix;
    }    
    public void setCategory_Suffix(String value) {
             this.category_Suffix = value;
    }    
    /**
     * Prefix before each Layer Entry in the list (three spaces if not set)
     */
    public String getLayer_Prefix() {
        // Only null triggers the default of three spaces, and any value set from XML or through
        // the setter is returned as given. For example, after setLayer_Prefix(null),
        // getLayer_Prefix() returns a three-character string of spaces.
        if (this.layer_Prefix == null) {
            return "   ";
        }
        return this.layer_Prefix;
    }
    public void setLayer_Prefix(String value) {
             this.layer_Prefix = value;
    }    
    public Long getRowID() {
             return this.rowID;
    }    
    public void setRowID(Long value) {
             this.rowID = value;
    }    
}
