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
 * &lt;element name="Objekt_GDB_DKM_GSTSpeichernResult" type="{http://tempuri.org/}ObjektNeu_Res"/>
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
        "objektGDBDKMGSTSpeichernResult"
})
@XmlRootElement(name = "Objekt_GDB_DKM_GSTSpeichernResponse")
public class ObjektGDBDKMGSTSpeichernResponse {

    // The element name is mapped explicitly because it differs from the field name. A missing
    // element leaves this null on read.
    @XmlElement(name = "Objekt_GDB_DKM_GSTSpeichernResult", required = true)
    protected ObjektNeuRes objektGDBDKMGSTSpeichernResult;

    /**
     * Ruft den Wert der objektGDBDKMGSTSpeichernResult-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ObjektNeuRes }
     */
    public ObjektNeuRes getObjektGDBDKMGSTSpeichernResult() {
        // This may return null when the response omitted the result element.
        return objektGDBDKMGSTSpeichernResult;
    }

    /**
     * Legt den Wert der objektGDBDKMGSTSpeichernResult-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ObjektNeuRes }
     */
    public void setObjektGDBDKMGSTSpeichernResult(ObjektNeuRes value) {
        // This uses the same ObjektNeuRes type as the other Speichern responses.
        this.objektGDBDKMGSTSpeichernResult = value;
    }

}
