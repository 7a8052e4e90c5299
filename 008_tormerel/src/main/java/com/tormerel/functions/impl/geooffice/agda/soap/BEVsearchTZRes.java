package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Status is required, while the two long fields fall back to 0 when the response leaves them out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BEVsearchTZRes", propOrder = { "status", "lGueltigAb", "lGueltigBis" })
public class BEVsearchTZRes {

    @XmlElement(required = true)
    protected ResultStatus status;
    protected long lGueltigAb;
    protected long lGueltigBis;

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
     * Gets the value of the lGueltigAb property.
     * 
     */
    public long getLGueltigAb() {
        return lGueltigAb;
    }

    /**
     * Sets the value of the lGueltigAb property.
     * 
     */
    public void setLGueltigAb(long value) {
        this.lGueltigAb = value;
    }

    /**
     * Gets the value of the lGueltigBis property.
     * 
     */
    public long getLGueltigBis() {
        return lGueltigBis;
    }

    /**
     * Sets the value of the lGueltigBis property.
     * 
     */
    public void setLGueltigBis(long value) {
        this.lGueltigBis = value;
    }

}
