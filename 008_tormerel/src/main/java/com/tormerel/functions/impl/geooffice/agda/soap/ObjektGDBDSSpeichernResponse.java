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
 *         &lt;element name="Objekt_GDB_DS_SpeichernResult"/>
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
    "objektGDBDSSpeichernResult"
})
@XmlRootElement(name = "Objekt_GDB_DS_SpeichernResponse")
public class ObjektGDBDSSpeichernResponse {

    // The element name differs from the field name, so this annotation binds them; a reply without
    // it still leaves the field null.
    @XmlElement(name = "Objekt_GDB_DS_SpeichernResult", required = true)
    protected ObjektNeuRes objektGDBDSSpeichernResult;

    /**
     * Gets the value of the objektGDBDSSpeichernResult property.
     * 
     * @return
     *     possible object is
     *     {@link ObjektNeuRes }
     *     
     */
    public ObjektNeuRes getObjektGDBDSSpeichernResult() {
        // May be null when the reply carried no result element.
        return objektGDBDSSpeichernResult;
    }

    /**
     * Sets the value of the objektGDBDSSpeichernResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjektNeuRes }
     *     
     */
    public void setObjektGDBDSSpeichernResult(ObjektNeuRes value) {
        // Null leaves the element out when marshalling.
        this.objektGDBDSSpeichernResult = value;
    }

}
