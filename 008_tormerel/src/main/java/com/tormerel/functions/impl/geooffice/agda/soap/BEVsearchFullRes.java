package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Pairs the general status with the detail block; the GST and EZ search replies both share this
 * same type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BEVsearchFullRes", propOrder = { "status", "beVstatus" })
public class BEVsearchFullRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    // The element name BEVstatus must be written explicitly, because the field is beVstatus.
    @XmlElement(name = "BEVstatus", required = true)
    protected BEVsearchStatusRes beVstatus;

    /**
     * Gets the value of the status property.
     * 
     * @return possible object is
     *         {@link ResultStatus }
     *         
     */
    public ResultStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResultStatus }
     *     
     */
    public void setStatus(ResultStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the beVstatus property.
     * 
     * @return possible object is
     *         {@link BEVsearchStatusRes }
     *         
     */
    public BEVsearchStatusRes getBEVstatus() {
        return beVstatus;
    }

    /**
     * Sets the value of the beVstatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link BEVsearchStatusRes }
     *     
     */
    public void setBEVstatus(BEVsearchStatusRes value) {
        this.beVstatus = value;
    }

}
