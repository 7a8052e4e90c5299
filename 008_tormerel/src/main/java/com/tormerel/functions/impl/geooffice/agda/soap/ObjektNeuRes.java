package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjektNeuRes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ObjektNeuRes"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="status" type="{http://tempuri.org/}ResultStatus"/&gt;
 *         &lt;element name="objektnr" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektNeuRes", propOrder = {
    "status",
    "objektnr"
})
public class ObjektNeuRes {

    // Required by the schema, but a response without status still unmarshals and leaves this null.
    // Callers should check it before reading objektnr.
    @XmlElement(required = true)
    protected ResultStatus status;
    // Primitive, so a missing element reads as 0 and cannot be told apart from an explicit 0.
    protected long objektnr;

    /**
     * Gets the value of the status property.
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
     * Gets the value of the objektnr property.
     * 
     */
    public long getObjektnr() {
        return objektnr;
    }

    /**
     * Sets the value of the objektnr property.
     * 
     */
    public void setObjektnr(long value) {
        this.objektnr = value;
    }

}
