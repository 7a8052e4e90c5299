package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Bound to XML by field, so propOrder must list the fields by their Java names and fixes the order
 * in which they are written. Reordering or renaming a field without updating propOrder breaks the
 * binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BenutzerPParameterRes", propOrder = {
    "status",
    "sParameterPasswort",
    "sSessionID" })
public class BenutzerPParameterRes {

    // Marked required in the schema, but nothing here rejects a null value when the object is
    // built or read.
    @XmlElement(required = true)
    protected ResultStatus status;
    // Without an annotation the element name is the field name as spelled, so renaming the field
    // changes the wire format.
    protected String sParameterPasswort;
    protected String sSessionID;

    /**
     * 
     * @return
     *     possible object is
     *     {@link ResultStatus }
     *     
     */
    public ResultStatus getStatus() {
        return status;
    }

    /**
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
     * Gets the value of the sParameterPasswort property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSParameterPasswort() {
        return sParameterPasswort;
    }

    /**
     * Sets the value of the sParameterPasswort property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSParameterPasswort(String value) {
        this.sParameterPasswort = value;
    }

    /**
     * Gets the value of the sSessionID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSSessionID() {
        return sSessionID;
    }

    /**
     * Sets the value of the sSessionID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSSessionID(String value) {
        this.sSessionID = value;
    }

}
