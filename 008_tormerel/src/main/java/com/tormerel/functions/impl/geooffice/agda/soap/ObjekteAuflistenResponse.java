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
 *         &lt;element name="ObjekteAuflistenResult" type="{http://tempuri.org/}ObjektDeatilFullRes"/&gt;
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
    "objekteAuflistenResult"
})
@XmlRootElement(name = "ObjekteAuflistenResponse")
public class ObjekteAuflistenResponse {

    // This response shares the ObjektDeatilFullRes result type with ObjektStatusVonOrdnerResponse.
    // Only the element name differs, and it must match the schema.
    @XmlElement(name = "ObjekteAuflistenResult", required = true)
    protected ObjektDeatilFullRes objekteAuflistenResult;

    /**
     * Gets the value of the objekteAuflistenResult property.
     * 
     * @return
     *     possible object is
     *     {@link ObjektDeatilFullRes }
     *     
     */
    public ObjektDeatilFullRes getObjekteAuflistenResult() {
        return objekteAuflistenResult;
    }

    /**
     * Sets the value of the objekteAuflistenResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjektDeatilFullRes }
     *     
     */
    public void setObjekteAuflistenResult(ObjektDeatilFullRes value) {
        this.objekteAuflistenResult = value;
    }

}
