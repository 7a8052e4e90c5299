package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The extent is the only child element and the name is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_bookmark", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "extent"
})
public class Type_Bookmark extends AJAXBBean {

    // Optional, and null when the bookmark has no extent element, so callers must check it before
    // use.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Envelope extent;
    // No uniqueness or emptiness check is made on the name here.
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Gets the value of the extent property.
     * 
     * @return
     *     possible object is
     *     {@link Type_Envelope }
     *     
     */
    public Type_Envelope getExtent() {
        return extent;
    }

    /**
     * Sets the value of the extent property.
     * 
     * @param value
     *     allowed object is
     *     {@link Type_Envelope }
     *     
     */
    public void setExtent(Type_Envelope value) {
        this.extent = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
