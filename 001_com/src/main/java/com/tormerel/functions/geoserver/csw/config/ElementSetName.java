package com.tormerel.functions.geoserver.csw.config;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"value"})
@XmlRootElement(name = "ElementSetName")
public class ElementSetName extends CacheBase {

    // The enum is written as the element's text content, and typeNames is carried as an attribute
    // next to it.
    @XmlValue
   protected Type_Element_Set value;
    // Optional attribute; when it is null it is left out of the output.
    @XmlAttribute(name = "typeNames")
    protected String typeNames;

    /**
     * Gets the value of the value property.
     * 
     */
    public Type_Element_Set getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(Type_Element_Set value) {
        this.value = value;
    }


    /**
     * Gets the value of the typeNames property.
     * 
     */
    public String getTypeNames() {
        return typeNames;
    }

    /**
     * Sets the value of the typeNames property.
     * 
     */
    public void setTypeNames(String value) {
        this.typeNames = value;
    }

}
