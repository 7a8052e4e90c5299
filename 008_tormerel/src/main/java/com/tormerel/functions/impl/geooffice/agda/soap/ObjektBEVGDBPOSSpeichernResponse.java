package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response wrapper holding only the result element of Objekt_BEV_GDB_POS_Speichern.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"objektBEVGDBPOSSpeichernResult"
})
@XmlRootElement(name = "Objekt_BEV_GDB_POS_SpeichernResponse")
public class ObjektBEVGDBPOSSpeichernResponse {

	// Required only in the schema; JAXB does not check it on unmarshal, so the field can be null
	// after a reply.
	@XmlElement(name = "Objekt_BEV_GDB_POS_SpeichernResult", required = true)
	protected ObjektNeuRes objektBEVGDBPOSSpeichernResult;

	/**
	 * Gets the value of the objektBEVGDBPOSSpeichernResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ObjektNeuRes }
	 *     
	 */
	public ObjektNeuRes getObjektBEVGDBPOSSpeichernResult() {
		// Can return null if the reply lacked the result element, so callers should check before
		// use.
		return objektBEVGDBPOSSpeichernResult;
	}

	/**
	 * Sets the value of the objektBEVGDBPOSSpeichernResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ObjektNeuRes }
	 *     
	 */
	public void setObjektBEVGDBPOSSpeichernResult(ObjektNeuRes value) {
		this.objektBEVGDBPOSSpeichernResult = value;
	}

}
