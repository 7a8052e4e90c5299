package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für anonymous complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten sein soll.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ObjektEinholenKostenResult" type="ObjektDeatilRes"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objektEinholenKostenResult"})
@XmlRootElement(name = "ObjektEinholenKostenResponse")
public class ObjektEinholenKostenResponse {
    // The wrapper element name must match the schema exactly. name = "" makes this an anonymous
    // type bound only through its root element.
    @XmlElement(name = "ObjektEinholenKostenResult", required = true)
    protected ObjektDeatilRes objektEinholenKostenResult;

    /**
     * Ruft den Wert der objektEinholenKostenResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektDeatilRes }
     */
    public ObjektDeatilRes getObjektEinholenKostenResult() {
        // This can return null if the Result element was missing from the response.
        return objektEinholenKostenResult;
    }

    /**
     * Legt den Wert der objektEinholenKostenResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektDeatilRes }
     */
    public void setObjektEinholenKostenResult(ObjektDeatilRes value) {
        this.objektEinholenKostenResult = value;
    }

}
