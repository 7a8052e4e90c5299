package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper holding only the result element of Objekt_BEV_GDB_GST_Speichern.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"objektBEVGDBGSTSpeichernResult"
})
@XmlRootElement(name = "Objekt_BEV_GDB_GST_SpeichernResponse")
public class ObjektBEVGDBGSTSpeichernResponse {

	// Marked required in the schema, but JAXB does not enforce this on unmarshal, so the getter
	// can still return null.
	@XmlElement(name = "Objekt_BEV_GDB_GST_SpeichernResult", required = true)
	protected ObjektNeuRes objektBEVGDBGSTSpeichernResult;

	/**
	 * Gets the value of the objektBEVGDBGSTSpeichernResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ObjektNeuRes }
	 *     
	 */
	public ObjektNeuRes getObjektBEVGDBGSTSpeichernResult() {
		// Callers should check for null before reading the result, because a reply without this
		// element unmarshals without error.
		return objektBEVGDBGSTSpeichernResult;
	}

	/**
	 * Sets the value of the objektBEVGDBGSTSpeichernResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ObjektNeuRes }
	 *     
	 */
	public void setObjektBEVGDBGSTSpeichernResult(ObjektNeuRes value) {
		this.objektBEVGDBGSTSpeichernResult = value;
	}

}
