package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Root wrapper for the position search reply, carrying a ResultPositionStatus.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "beVsearchPositionResult" })
@XmlRootElement(name = "BEVsearchPositionResponse")
public class BEVsearchPositionResponse {

    // The explicit name keeps the BEVsearchPositionResult casing of the element.
    @XmlElement(name = "BEVsearchPositionResult", required = true)
    protected ResultPositionStatus beVsearchPositionResult;

    /**
     * Gets the value of the beVsearchPositionResult property.
     * 
     * @return possible object is
     *         {@link ResultPositionStatus }
     *         
     */
    public ResultPositionStatus getBEVsearchPositionResult() {
        return beVsearchPositionResult;
    }

    /**
     * Sets the value of the beVsearchPositionResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultPositionStatus }
     *     
     */
    public void setBEVsearchPositionResult(ResultPositionStatus value) {
        this.beVsearchPositionResult = value;
    }

}
