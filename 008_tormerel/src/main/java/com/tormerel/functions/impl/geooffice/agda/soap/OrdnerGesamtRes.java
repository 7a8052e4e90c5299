package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OrdnerGesamtRes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OrdnerGesamtRes"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="status" type="{http://tempuri.org/}ResultStatus"/&gt;
 *         &lt;element name="OrdnerListe" type="{http://tempuri.org/}ArrayOfOrdner" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrdnerGesamtRes", propOrder = {
    "status",
    "ordnerListe"
})
public class OrdnerGesamtRes {

    // Required by the schema, but it may still be null after unmarshalling.
    @XmlElement(required = true)
    protected ResultStatus status;
    // Optional in the schema (minOccurs="0"), so this is null when the service sends no list.
    // Callers must null-check before reading its entries.
    @XmlElement(name = "OrdnerListe")
    protected ArrayOfOrdner ordnerListe;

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
     * Gets the value of the ordnerListe property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfOrdner }
     *     
     */
    public ArrayOfOrdner getOrdnerListe() {
        return ordnerListe;
    }

    /**
     * Sets the value of the ordnerListe property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfOrdner }
     *     
     */
    public void setOrdnerListe(ArrayOfOrdner value) {
        this.ordnerListe = value;
    }

}
