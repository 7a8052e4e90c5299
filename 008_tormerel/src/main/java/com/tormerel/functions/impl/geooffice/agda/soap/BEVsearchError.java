package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Describes a single error entry. All four fields are optional strings and may be null when the
 * element is missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BEVsearchError", propOrder = { "sErrorCategory", "sErrorCode", "sErrorDesc", "sReturnCode" })
public class BEVsearchError {

    // No annotations here, so each element name equals its field name, and the four entries must
    // keep the order set in propOrder.
    protected String sErrorCategory;
    protected String sErrorCode;
    protected String sErrorDesc;
    protected String sReturnCode;

    /**
     * Gets the value of the sErrorCategory property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getSErrorCategory() {
        return sErrorCategory;
    }

    /**
     * Sets the value of the sErrorCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSErrorCategory(String value) {
        this.sErrorCategory = value;
    }

    /**
     * Gets the value of the sErrorCode property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getSErrorCode() {
        return sErrorCode;
    }

    /**
     * Sets the value of the sErrorCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSErrorCode(String value) {
        this.sErrorCode = value;
    }

    /**
     * Gets the value of the sErrorDesc property.
     * 
     * @return possible object is
     *         {@link String }
     *         
     */
    public String getSErrorDesc() {
        return sErrorDesc;
    }

    /**
     * Sets the value of the sErrorDesc property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSErrorDesc(String value) {
        this.sErrorDesc = value;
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

}
