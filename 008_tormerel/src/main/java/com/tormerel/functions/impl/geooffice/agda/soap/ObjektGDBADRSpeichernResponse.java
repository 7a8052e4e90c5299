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
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType>
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element name="Objekt_GDB_ADR_SpeichernResult" type="{http://tempuri.org/}ObjektNeu_Res"/>
 * &lt;/sequence>
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "objektGDBADRSpeichernResult"
})
@XmlRootElement(name = "Objekt_GDB_ADR_SpeichernResponse")
public class ObjektGDBADRSpeichernResponse {

    // The element name differs from the field name, so the mapping is needed. required = true is
    // not enforced when reading.
    @XmlElement(name = "Objekt_GDB_ADR_SpeichernResult", required = true)
    protected ObjektNeuRes objektGDBADRSpeichernResult;

    /**
     * Ruft den Wert der objektGDBADRSpeichernResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektNeuRes }
     */
    public ObjektNeuRes getObjektGDBADRSpeichernResult() {
        // This may be null if the element is missing from the response.
        return objektGDBADRSpeichernResult;
    }

    /**
     * Legt den Wert der objektGDBADRSpeichernResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektNeuRes }
     */
    public void setObjektGDBADRSpeichernResult(ObjektNeuRes value) {
        // This shares the ObjektNeuRes result type with the other Speichern responses.
        this.objektGDBADRSpeichernResult = value;
    }

}
