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
 *         &lt;element name="Objekt_GDB_UKP_SpeichernResult"/>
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
    "objektGDBUKPSpeichernResult"
})
@XmlRootElement(name = "Objekt_GDB_UKP_SpeichernResponse")
public class ObjektGDBUKPSpeichernResponse {

    // The element name differs from the field name, so this annotation binds them; a reply without
    // it leaves the field null.
    @XmlElement(name = "Objekt_GDB_UKP_SpeichernResult", required = true)
    protected ObjektNeuRes objektGDBUKPSpeichernResult;

    /**
     * Gets the value of the objektGDBUKPSpeichernResult property.
     * 
     * @return
     *     possible object is
     *     {@link ObjektNeuRes }
     *     
     */
    public ObjektNeuRes getObjektGDBUKPSpeichernResult() {
        // May be null when the reply held no result element.
        return objektGDBUKPSpeichernResult;
    }

    /**
     * Sets the value of the objektGDBUKPSpeichernResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjektNeuRes }
     *     
     */
    public void setObjektGDBUKPSpeichernResult(ObjektNeuRes value) {
        // Null leaves the element out when marshalling.
        this.objektGDBUKPSpeichernResult = value;
    }

}
