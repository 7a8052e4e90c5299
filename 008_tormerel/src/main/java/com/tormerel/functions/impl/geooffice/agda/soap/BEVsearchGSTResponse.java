package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root wrapper for the BEVsearchGST reply, which carries the same BEVsearchFullRes as the EZ
 * search.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "beVsearchGSTResult" })
@XmlRootElement(name = "BEVsearchGSTResponse")
public class BEVsearchGSTResponse {

    // The explicit name keeps the BEVsearchGSTResult casing of the element on the wire.
    @XmlElement(name = "BEVsearchGSTResult", required = true)
    protected BEVsearchFullRes beVsearchGSTResult;

    /**
     * Gets the value of the beVsearchGSTResult property.
     * 
     * @return possible object is
     *         {@link BEVsearchFullRes }
     *         
     */
    public BEVsearchFullRes getBEVsearchGSTResult() {
        return beVsearchGSTResult;
    }

    /**
     * Sets the value of the beVsearchGSTResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link BEVsearchFullRes }
     *     
     */
    public void setBEVsearchGSTResult(BEVsearchFullRes value) {
        this.beVsearchGSTResult = value;
    }

}
