/*
 * Carries one geocode address as three child elements for JAXB, written in the order text,
 * magicKey, isCollection.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_geocodeAddress", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "text",
    "magicKey",
    "isCollection"
})
public class Type_GeocodeAddress
    extends AJAXBBean
{

    // text and magicKey are declared required, yet the setters accept null and nothing here
    // enforces a value.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected String text;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected String magicKey;
    // Unlike the wrapper flags in the other classes, this is a primitive boolean, so it defaults
    // to false and is always written when marshalled.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected boolean isCollection;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMagicKey() {
        return magicKey;
    }

    public void setMagicKey(String magicKey) {
        this.magicKey = magicKey;
    }

    public boolean isIsCollection() {
        return isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

}
