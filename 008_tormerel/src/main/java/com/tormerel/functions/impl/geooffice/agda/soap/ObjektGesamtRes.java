package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjektGesamtRes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ObjektGesamtRes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="status"/>
 *         &lt;element name="ObjektListe" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjektGesamtRes", propOrder = {
    "status",
    "objektListe"
})
public class ObjektGesamtRes {

    // Marked required, yet a missing status still leaves the field null after unmarshalling.
    @XmlElement(required = true)
    protected ResultStatus status;
    // The list may be omitted, so the field can be null; callers check it before reading any
    // objects.
    @XmlElement(name = "ObjektListe")
    protected ArrayOfObjekt objektListe;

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
     * Gets the value of the objektListe property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfObjekt }
     *     
     */
    public ArrayOfObjekt getObjektListe() {
        // Returns null when the reply held no ObjektListe element.
        return objektListe;
    }

    /**
     * Sets the value of the objektListe property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfObjekt }
     *     
     */
    public void setObjektListe(ArrayOfObjekt value) {
        this.objektListe = value;
    }

}
