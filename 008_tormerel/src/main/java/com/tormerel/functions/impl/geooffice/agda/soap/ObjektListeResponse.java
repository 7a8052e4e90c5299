package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ObjektListeResult" type="{http://tempuri.org/}ObjektGesamtRes"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objektListeResult"
})
@XmlRootElement(name = "ObjektListeResponse")
public class ObjektListeResponse {

    // Marked required because the schema has no minOccurs="0". JAXB does not enforce this on
    // unmarshalling by default, so the getter can still return null when the element is absent.
    @XmlElement(name = "ObjektListeResult", required = true)
    protected ObjektGesamtRes objektListeResult;

    /**
     * Gets the value of the objektListeResult property.
     * 
     * @return
     *     possible object is
     *     {@link ObjektGesamtRes }
     *     
     */
    public ObjektGesamtRes getObjektListeResult() {
        return objektListeResult;
    }

    /**
     * Sets the value of the objektListeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjektGesamtRes }
     *     
     */
    public void setObjektListeResult(ObjektGesamtRes value) {
        this.objektListeResult = value;
    }

}
