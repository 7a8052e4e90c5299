package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The result count is a primitive long and is always written, while the return code and both
 * detail lists may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BEVsearchStatusRes", propOrder = { "lResultCount", "sReturnCode", "beVsearchItemsDetail",
        "beVsearchErrorsDetail" })
public class BEVsearchStatusRes {

    // A missing count reads as 0 and cannot be told apart from an empty result.
    protected long lResultCount;
    protected String sReturnCode;
    // Each list wrapper needs its explicit capitalised name; otherwise the element would be named
    // after the field, beVsearchItemsDetail.
    @XmlElement(name = "BEVsearchItemsDetail")
    protected ArrayOfBEVsearchItem beVsearchItemsDetail;
    @XmlElement(name = "BEVsearchErrorsDetail")
    protected ArrayOfBEVsearchError beVsearchErrorsDetail;

    /**
     * Gets the value of the lResultCount property.
     * 
     */
    public long getLResultCount() {
        return lResultCount;
    }

    /**
     * Sets the value of the lResultCount property.
     * 
     */
    public void setLResultCount(long value) {
        this.lResultCount = value;
    }

    /**
     * Gets the value of the sReturnCode property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getSReturnCode() {
        return sReturnCode;
    }

    /**
     * Sets the value of the sReturnCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSReturnCode(String value) {
        this.sReturnCode = value;
    }

    /**
     * Gets the value of the beVsearchItemsDetail property.
     * 
     * @return possible object is
     *         {@link ArrayOfBEVsearchItem }
     *         
     */
    public ArrayOfBEVsearchItem getBEVsearchItemsDetail() {
        return beVsearchItemsDetail;
    }

    /**
     * Sets the value of the beVsearchItemsDetail property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfBEVsearchItem }
     *     
     */
    public void setBEVsearchItemsDetail(ArrayOfBEVsearchItem value) {
        this.beVsearchItemsDetail = value;
    }

    /**
     * Gets the value of the beVsearchErrorsDetail property.
     * 
     * @return possible object is
     *         {@link ArrayOfBEVsearchError }
     *         
     */
    public ArrayOfBEVsearchError getBEVsearchErrorsDetail() {
        return beVsearchErrorsDetail;
    }

    /**
     * Sets the value of the beVsearchErrorsDetail property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfBEVsearchError }
     *     
     */
    public void setBEVsearchErrorsDetail(ArrayOfBEVsearchError value) {
        this.beVsearchErrorsDetail = value;
    }

}
