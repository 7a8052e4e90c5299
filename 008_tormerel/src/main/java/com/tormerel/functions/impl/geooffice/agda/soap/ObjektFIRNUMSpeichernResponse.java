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
 *         &lt;element name="Objekt_FIR_NUM_SpeichernResult" type="ObjektNeuRes"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objektFIRNUMSpeichernResult"})
@XmlRootElement(name = "Objekt_FIR_NUM_SpeichernResponse")
public class ObjektFIRNUMSpeichernResponse {
    // The element name with underscores must match the schema exactly. The payload is
    // ObjektNeuRes, the same type the FIR_BEZ response uses.
    @XmlElement(name = "Objekt_FIR_NUM_SpeichernResult", required = true)
    protected ObjektNeuRes objektFIRNUMSpeichernResult;

    /**
     * Ruft den Wert der objektFIRNUMSpeichernResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektNeuRes }
     */
    public ObjektNeuRes getObjektFIRNUMSpeichernResult() {
        // This is null if the Result element was absent.
        return objektFIRNUMSpeichernResult;
    }

    /**
     * Legt den Wert der objektFIRNUMSpeichernResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektNeuRes }
     */
    public void setObjektFIRNUMSpeichernResult(ObjektNeuRes value) {
        this.objektFIRNUMSpeichernResult = value;
    }

}
