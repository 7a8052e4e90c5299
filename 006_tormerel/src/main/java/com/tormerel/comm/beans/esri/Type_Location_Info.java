package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about lat/long location 
 * 
 * <p>Java class for type_location_info complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_location_info", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Location_Info
    extends AJAXBBean
{

    /**
     * Both field names are plain attribute strings. Either can be null on its own, and nothing
     * checks that they name existing fields.
     */
    @XmlAttribute(name = "latitudeFieldName")
    protected String latitudeFieldName;
    @XmlAttribute(name = "longitudeFieldName")
    protected String longitudeFieldName;

    /**
     * Gets the value of the latitudeFieldName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLatitudeFieldName() {
        // May return null when the attribute was absent from the XML.
        return latitudeFieldName;
    }

    /**
     * Sets the value of the latitudeFieldName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLatitudeFieldName(String value) {
        this.latitudeFieldName = value;
    }

    /**
     * Gets the value of the longitudeFieldName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLongitudeFieldName() {
        // May return null independently of the latitude field name.
        return longitudeFieldName;
    }

    /**
     * Sets the value of the longitudeFieldName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLongitudeFieldName(String value) {
        this.longitudeFieldName = value;
    }

}
