/*
 * Subtype bean with a required domains element of key-value data, a list of feature templates, and
 * id and name attributes. Elements are written domains first, then templates. Templates are added
 * through the live list from getTemplates, while the other values have setters.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.comm.Type_Kvs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Subtype with its domain values and feature templates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subtype", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "domains",
    "templates"
})
public class Type_Subtype extends AJAXBBean {
    
    // Required in the schema mapping, but the field starts null until it is set or unmarshalled.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Kvs domains;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Feature_Template> templates;
    // The id is a string, so a numeric id is kept as the text it was given.
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    
    /**
     * Subtype domain values.
     */
    public Type_Kvs getDomains() {
        return domains;
    }
    
    public void setDomains(Type_Kvs domains) {
        this.domains = domains;
    }
    
    /**
     * Subtype templates.
     */
    public List<Feature_Template> getTemplates() {
        // The list is created on first call, so a subtype with no templates returns an empty list
        // instead of null.
        if (templates == null) {
            templates = new ArrayList<>();
        }
        return this.templates;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Subtype name.
     */
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
}
