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
 * &lt;element name="Objekt_FIR_UKP_SpeichernResult" type="{http://tempuri.org/}ObjektNeu_Res"/>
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
        "objektFIRUKPSpeichernResult"
})
@XmlRootElement(name = "Objekt_FIR_UKP_SpeichernResponse")
public class ObjektFIRUKPSpeichernResponse {

    // required = true only affects schema generation and marshalling intent. When reading, a
    // missing element still leaves this null.
    @XmlElement(name = "Objekt_FIR_UKP_SpeichernResult", required = true)
    protected ObjektNeuRes objektFIRUKPSpeichernResult;

    /**
     * Ruft den Wert der objektFIRUKPSpeichernResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektNeuRes }
     */
    public ObjektNeuRes getObjektFIRUKPSpeichernResult() {
        // This can return null if the response lacked the element, so callers should check before
        // use.
        return objektFIRUKPSpeichernResult;
    }

    /**
     * Legt den Wert der objektFIRUKPSpeichernResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektNeuRes }
     */
    public void setObjektFIRUKPSpeichernResult(ObjektNeuRes value) {
        // Setting this to null and marshalling would produce a message without the required
        // element.
        this.objektFIRUKPSpeichernResult = value;
    }

}
