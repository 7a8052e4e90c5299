package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper holding only the result element of Objekt_BEV_Mobile_Speichern.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"objektBEVMobileSpeichernResult"
})
@XmlRootElement(name = "Objekt_BEV_Mobile_SpeichernResponse")
public class ObjektBEVMobileSpeichernResponse {

	// Required in the schema, but not checked on unmarshal; a missing element leaves this null.
	@XmlElement(name = "Objekt_BEV_Mobile_SpeichernResult", required = true)
	protected ObjektNeuRes objektBEVMobileSpeichernResult;

	/**
	 * Gets the value of the objektBEVMobileSpeichernResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ObjektNeuRes }
	 *     
	 */
	public ObjektNeuRes getObjektBEVMobileSpeichernResult() {
		// Can return null when the reply omitted the element, so callers should check first.
		return objektBEVMobileSpeichernResult;
	}

	/**
	 * Sets the value of the objektBEVMobileSpeichernResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ObjektNeuRes }
	 *     
	 */
	public void setObjektBEVMobileSpeichernResult(ObjektNeuRes value) {
		this.objektBEVMobileSpeichernResult = value;
	}

}
