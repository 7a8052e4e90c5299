package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root wrapper for the BEVsearchEZ reply, carrying a single BEVsearchFullRes result.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "beVsearchEZResult" })
@XmlRootElement(name = "BEVsearchEZResponse")
public class BEVsearchEZResponse {

    // The field name is lower-cased but the explicit element name keeps the BEVsearchEZResult
    // casing on the wire.
    @XmlElement(name = "BEVsearchEZResult", required = true)
    protected BEVsearchFullRes beVsearchEZResult;

    /**
     * Gets the value of the beVsearchEZResult property.
     * 
     * @return possible object is
     *         {@link BEVsearchFullRes }
     *         
     */
    public BEVsearchFullRes getBEVsearchEZResult() {
        return beVsearchEZResult;
    }

    /**
     * Sets the value of the beVsearchEZResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link BEVsearchFullRes }
     *     
     */
    public void setBEVsearchEZResult(BEVsearchFullRes value) {
        this.beVsearchEZResult = value;
    }

}
