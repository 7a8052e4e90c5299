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
 *         &lt;element name="Objekt_GDB_GST_SpeichernResult"/>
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
    "objektGDBGSTSpeichernResult"
})
@XmlRootElement(name = "Objekt_GDB_GST_SpeichernResponse")
public class ObjektGDBGSTSpeichernResponse {

    // The element name differs from the field name, so this annotation binds them; a reply without
    // it leaves the field null.
    @XmlElement(name = "Objekt_GDB_GST_SpeichernResult", required = true)
    protected ObjektNeuRes objektGDBGSTSpeichernResult;

    /**
     * Gets the value of the objektGDBGSTSpeichernResult property.
     * 
     * @return
     *     possible object is
     *     {@link ObjektNeuRes }
     *     
     */
    public ObjektNeuRes getObjektGDBGSTSpeichernResult() {
        // May be null when no result element arrived.
        return objektGDBGSTSpeichernResult;
    }

    /**
     * Sets the value of the objektGDBGSTSpeichernResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjektNeuRes }
     *     
     */
    public void setObjektGDBGSTSpeichernResult(ObjektNeuRes value) {
        // Null leaves the element out when marshalling.
        this.objektGDBGSTSpeichernResult = value;
    }

}
