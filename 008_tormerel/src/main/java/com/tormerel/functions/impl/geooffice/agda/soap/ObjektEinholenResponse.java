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
 *         &lt;element name="ObjektEinholenResult" type="ObjektDeatilRes"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objektEinholenResult"})
@XmlRootElement(name = "ObjektEinholenResponse")
public class ObjektEinholenResponse {
    // The wrapper element name is fixed by the schema. The payload is an ObjektDeatilRes, the same
    // type the Kosten variant uses.
    @XmlElement(name = "ObjektEinholenResult", required = true)
    protected ObjektDeatilRes objektEinholenResult;

    /**
     * Ruft den Wert der objektEinholenResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektDeatilRes }
     */
    public ObjektDeatilRes getObjektEinholenResult() {
        // This is null if the Result element was missing.
        return objektEinholenResult;
    }

    /**
     * Legt den Wert der objektEinholenResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektDeatilRes }
     */
    public void setObjektEinholenResult(ObjektDeatilRes value) {
        this.objektEinholenResult = value;
    }

}
