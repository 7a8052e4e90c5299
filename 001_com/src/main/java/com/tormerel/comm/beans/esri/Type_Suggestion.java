/*
 * A single geocode suggestion: its text, the key used to geocode it, and a collection flag,
 * written as three elements in that order. JAXB binds the fields directly, and the accessors only
 * get and set them.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * A single geocode suggestion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_suggestion", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "text",
    "magicKey",
    "isCollection"
})
public class Type_Suggestion extends AJAXBBean {
    
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected String text;
    // Required in the mapping. An absent key still leaves the field null after unmarshalling.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected String magicKey;
    // A primitive boolean, so a missing element reads as false. Because it can never be null, the
    // flag is always written out, unlike the nullable wrappers on other beans.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected boolean isCollection;
    
    /**
     * Text for this individual suggestion.
     */
    public String getText() {
        return text;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    /**
     * The magic key to be used to geocode this suggestion.
     */
    public String getMagicKey() {
        return magicKey;
    }
    
    public void setMagicKey(String magicKey) {
        this.magicKey = magicKey;
    }
    
    // With field access, JAXB binds isCollection directly, so this accessor serves Java callers
    // only.
    public boolean isIsCollection() {
        return isCollection;
    }
    
    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }
}
