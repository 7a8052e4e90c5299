package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Named complex type with a fixed order of status then BevImageInfo, as listed in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BEVVorschauImageInfoRes", propOrder = { "status", "bevImageInfo" })
public class BEVVorschauImageInfoRes {

    // Both elements are marked required, but as object references they may still be null after
    // unmarshalling if the response leaves them out.
    @XmlElement(required = true)
    protected ResultStatus status;
    // The name keeps the element as BevImageInfo while the Java field starts lower-case.
    @XmlElement(name = "BevImageInfo", required = true)
    protected BEVVorschauImageInfoType bevImageInfo;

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
     * Gets the value of the bevImageInfo property.
     * 
     * @return possible object is
     *         {@link BEVVorschauImageInfoType }
     *         
     */
    public BEVVorschauImageInfoType getBevImageInfo() {
        return bevImageInfo;
    }

    /**
     * Sets the value of the bevImageInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link BEVVorschauImageInfoType }
     *     
     */
    public void setBevImageInfo(BEVVorschauImageInfoType value) {
        this.bevImageInfo = value;
    }

}
