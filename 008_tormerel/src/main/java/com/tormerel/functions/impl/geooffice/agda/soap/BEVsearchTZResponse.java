package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "beVsearchTZResult" })
@XmlRootElement(name = "BEVsearchTZResponse")
public class BEVsearchTZResponse {

    // The explicit name keeps the BEVsearchTZResult casing of the element.
    @XmlElement(name = "BEVsearchTZResult", required = true)
    protected BEVsearchTZRes beVsearchTZResult;

    /**
     * Gets the value of the beVsearchTZResult property.
     * 
     * @return possible object is
     *         {@link BEVsearchTZRes }
     *         
     */
    public BEVsearchTZRes getBEVsearchTZResult() {
        return beVsearchTZResult;
    }

    /**
     * Sets the value of the beVsearchTZResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link BEVsearchTZRes }
     *     
     */
    public void setBEVsearchTZResult(BEVsearchTZRes value) {
        this.beVsearchTZResult = value;
    }

}
