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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Objekt_GDB_DKM_KOORDSpeichernResult"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objektGDBDKMKOORDSpeichernResult"
})
@XmlRootElement(name = "Objekt_GDB_DKM_KOORDSpeichernResponse")
public class ObjektGDBDKMKOORDSpeichernResponse {

    // The XML element name differs from the field name, so this annotation is what binds the two;
    // required is true, yet a plain null can still reach the getter when a reply omits the
    // element.
    @XmlElement(name = "Objekt_GDB_DKM_KOORDSpeichernResult", required = true)
    protected ObjektNeuRes objektGDBDKMKOORDSpeichernResult;

    /**
     * Gets the value of the objektGDBDKMKOORDSpeichernResult property.
     * 
     * @return
     *     possible object is
     *     {@link ObjektNeuRes }
     *     
     */
    public ObjektNeuRes getObjektGDBDKMKOORDSpeichernResult() {
        // May return null when the reply carried no result element, so callers check before use.
        return objektGDBDKMKOORDSpeichernResult;
    }

    /**
     * Sets the value of the objektGDBDKMKOORDSpeichernResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjektNeuRes }
     *     
     */
    public void setObjektGDBDKMKOORDSpeichernResult(ObjektNeuRes value) {
        // Passing null leaves the element out when marshalling.
        this.objektGDBDKMKOORDSpeichernResult = value;
    }

}
