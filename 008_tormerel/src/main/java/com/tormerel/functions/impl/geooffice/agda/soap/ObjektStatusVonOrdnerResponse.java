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
 *         &lt;element name="ObjektStatusVonOrdnerResult" type="{http://tempuri.org/}ObjektDeatilFullRes"/&gt;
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
    "objektStatusVonOrdnerResult"
})
@XmlRootElement(name = "ObjektStatusVonOrdnerResponse")
public class ObjektStatusVonOrdnerResponse {

    // Same binding rule as the other wrappers: the name is case-sensitive and follows the schema.
    // The value is null when the service omits the element.
    @XmlElement(name = "ObjektStatusVonOrdnerResult", required = true)
    protected ObjektDeatilFullRes objektStatusVonOrdnerResult;

    /**
     * Gets the value of the objektStatusVonOrdnerResult property.
     * 
     * @return
     *     possible object is
     *     {@link ObjektDeatilFullRes }
     *     
     */
    public ObjektDeatilFullRes getObjektStatusVonOrdnerResult() {
        return objektStatusVonOrdnerResult;
    }

    /**
     * Sets the value of the objektStatusVonOrdnerResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjektDeatilFullRes }
     *     
     */
    public void setObjektStatusVonOrdnerResult(ObjektDeatilFullRes value) {
        this.objektStatusVonOrdnerResult = value;
    }

}
