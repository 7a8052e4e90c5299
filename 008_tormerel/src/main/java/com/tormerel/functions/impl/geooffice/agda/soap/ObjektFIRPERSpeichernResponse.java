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
 * &lt;element name="Objekt_FIR_PER_SpeichernResult" type="{http://tempuri.org/}ObjektNeu_Res"/>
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
        "objektFIRPERSpeichernResult"
})
@XmlRootElement(name = "Objekt_FIR_PER_SpeichernResponse")
public class ObjektFIRPERSpeichernResponse {

    // required = true marks the element as mandatory in the schema. When unmarshalling, JAXB does
    // not enforce it by default, so the field can still be null after parsing a response that
    // omits it.
    @XmlElement(name = "Objekt_FIR_PER_SpeichernResult", required = true)
    protected ObjektNeuRes objektFIRPERSpeichernResult;

    /**
     * Ruft den Wert der objektFIRPERSpeichernResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektNeuRes }
     */
    public ObjektNeuRes getObjektFIRPERSpeichernResult() {
        // Callers should null-check the result. The required flag is not enforced on read.
        return objektFIRPERSpeichernResult;
    }

    /**
     * Legt den Wert der objektFIRPERSpeichernResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektNeuRes }
     */
    public void setObjektFIRPERSpeichernResult(ObjektNeuRes value) {
        // The same ObjektNeuRes type is shared by all of the Speichern responses in this package.
        this.objektFIRPERSpeichernResult = value;
    }

}
