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
 *         &lt;element name="Objekt_FIR_BEZ_SpeichernResult" type="ObjektNeuRes"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objektFIRBEZSpeichernResult"})
@XmlRootElement(name = "Objekt_FIR_BEZ_SpeichernResponse")
public class ObjektFIRBEZSpeichernResponse {
    // The element name uses underscores (Objekt_FIR_BEZ_SpeichernResult), while the Java field
    // does not. The mapping relies on this explicit name.
    @XmlElement(name = "Objekt_FIR_BEZ_SpeichernResult", required = true)
    protected ObjektNeuRes objektFIRBEZSpeichernResult;

    /**
     * Ruft den Wert der objektFIRBEZSpeichernResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektNeuRes }
     */
    public ObjektNeuRes getObjektFIRBEZSpeichernResult() {
        // This is null if the Result element was missing.
        return objektFIRBEZSpeichernResult;
    }

    /**
     * Legt den Wert der objektFIRBEZSpeichernResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektNeuRes }
     */
    public void setObjektFIRBEZSpeichernResult(ObjektNeuRes value) {
        this.objektFIRBEZSpeichernResult = value;
    }

}
