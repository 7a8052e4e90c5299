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
 *         &lt;element name="ObjektStatusVonOrdnerMitDateiStatusResult" type="{http://tempuri.org/}ObjektDeatilFullDatRes"/&gt;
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
    "objektStatusVonOrdnerMitDateiStatusResult"
})
@XmlRootElement(name = "ObjektStatusVonOrdnerMitDateiStatusResponse")
public class ObjektStatusVonOrdnerMitDateiStatusResponse {

    // The element name must match the service's result element exactly. Required is declared but
    // not validated on unmarshal, so a null result is possible.
    @XmlElement(name = "ObjektStatusVonOrdnerMitDateiStatusResult", required = true)
    protected ObjektDeatilFullDatRes objektStatusVonOrdnerMitDateiStatusResult;

    /**
     * Gets the value of the objektStatusVonOrdnerMitDateiStatusResult property.
     *
     * @return
     *     possible object is
     *     {@link ObjektDeatilFullDatRes }
     *
     */
    public ObjektDeatilFullDatRes getObjektStatusVonOrdnerMitDateiStatusResult() {
        return objektStatusVonOrdnerMitDateiStatusResult;
    }

    /**
     * Sets the value of the objektStatusVonOrdnerMitDateiStatusResult property.
     *
     * @param value
     *     allowed object is
     *     {@link ObjektDeatilFullDatRes }
     *
     */
    public void setObjektStatusVonOrdnerMitDateiStatusResult(ObjektDeatilFullDatRes value) {
        this.objektStatusVonOrdnerMitDateiStatusResult = value;
    }

}
