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
 * &lt;element name="Objekt_FIR_UKS_SpeichernResult" type="{http://tempuri.org/}ObjektNeu_Res"/>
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
        "objektFIRUKSSpeichernResult"
})
@XmlRootElement(name = "Objekt_FIR_UKS_SpeichernResponse")
public class ObjektFIRUKSSpeichernResponse {

    // This field must carry the explicit element name because it differs from the Java field name.
    // Without it, JAXB would use objektFIRUKSSpeichernResult as the tag.
    @XmlElement(name = "Objekt_FIR_UKS_SpeichernResult", required = true)
    protected ObjektNeuRes objektFIRUKSSpeichernResult;

    /**
     * Ruft den Wert der objektFIRUKSSpeichernResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektNeuRes }
     */
    public ObjektNeuRes getObjektFIRUKSSpeichernResult() {
        // This may return null when the response omitted the element, because JAXB does not
        // validate required on read.
        return objektFIRUKSSpeichernResult;
    }

    /**
     * Legt den Wert der objektFIRUKSSpeichernResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektNeuRes }
     */
    public void setObjektFIRUKSSpeichernResult(ObjektNeuRes value) {
        // This shares the ObjektNeuRes type with the other Speichern responses.
        this.objektFIRUKSSpeichernResult = value;
    }

}
