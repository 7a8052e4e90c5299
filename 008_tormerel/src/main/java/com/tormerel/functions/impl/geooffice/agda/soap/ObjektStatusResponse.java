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
 *         &lt;element name="ObjektStatusResult" type="{http://tempuri.org/}ObjektDeatilRes"/&gt;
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
    "objektStatusResult"
})
@XmlRootElement(name = "ObjektStatusResponse")
public class ObjektStatusResponse {

    // The schema type name ObjektDeatilRes is used as it stands, and the element name must match
    // the service exactly. Null is still possible when the element is absent.
    @XmlElement(name = "ObjektStatusResult", required = true)
    protected ObjektDeatilRes objektStatusResult;

    /**
     * Gets the value of the objektStatusResult property.
     * 
     * @return
     *     possible object is
     *     {@link ObjektDeatilRes }
     *     
     */
    public ObjektDeatilRes getObjektStatusResult() {
        return objektStatusResult;
    }

    /**
     * Sets the value of the objektStatusResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjektDeatilRes }
     *     
     */
    public void setObjektStatusResult(ObjektDeatilRes value) {
        this.objektStatusResult = value;
    }

}
