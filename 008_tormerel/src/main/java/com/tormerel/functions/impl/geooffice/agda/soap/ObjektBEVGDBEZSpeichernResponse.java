package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The underscored root name must match the operation's response element exactly for unmarshalling
 * to find this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "objektBEVGDBEZSpeichernResult" })
@XmlRootElement(name = "Objekt_BEV_GDB_EZ_SpeichernResponse")
public class ObjektBEVGDBEZSpeichernResponse {

	// The field is null when the reply lacks this element, so callers must check it before use.
	@XmlElement(name = "Objekt_BEV_GDB_EZ_SpeichernResult", required = true)
	protected ObjektNeuRes objektBEVGDBEZSpeichernResult;

	/**
	 * Bestimmt den Wert der objektBEVGDBEZSpeichernResult-Eigenschaft.
	 * 
	 * @return possible object is {@link ObjektNeuRes }
	 * 
	 */
	public ObjektNeuRes getObjektBEVGDBEZSpeichernResult() {
		return objektBEVGDBEZSpeichernResult;
	}

	/**
	 * Legt den Wert der objektBEVGDBEZSpeichernResult-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link ObjektNeuRes }
	 * 
	 */
	public void setObjektBEVGDBEZSpeichernResult(ObjektNeuRes value) {
		this.objektBEVGDBEZSpeichernResult = value;
	}

}
