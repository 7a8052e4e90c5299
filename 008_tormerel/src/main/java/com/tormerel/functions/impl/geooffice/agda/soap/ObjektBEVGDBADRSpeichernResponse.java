package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The root name carries underscores to match the operation's response element. The result maps to
 * ObjektNeuRes, the same type as the EZ variant.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "objektBEVGDBADRSpeichernResult" })
@XmlRootElement(name = "Objekt_BEV_GDB_ADR_SpeichernResponse")
public class ObjektBEVGDBADRSpeichernResponse {

	// A missing result element leaves this field null even though it is marked required.
	@XmlElement(name = "Objekt_BEV_GDB_ADR_SpeichernResult", required = true)
	protected ObjektNeuRes objektBEVGDBADRSpeichernResult;

	/**
	 * Bestimmt den Wert der objektBEVGDBADRSpeichernResult-Eigenschaft.
	 * 
	 * @return possible object is {@link ObjektNeuRes }
	 * 
	 */
	public ObjektNeuRes getObjektBEVGDBADRSpeichernResult() {
		return objektBEVGDBADRSpeichernResult;
	}

	/**
	 * Legt den Wert der objektBEVGDBADRSpeichernResult-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link ObjektNeuRes }
	 * 
	 */
	public void setObjektBEVGDBADRSpeichernResult(ObjektNeuRes value) {
		this.objektBEVGDBADRSpeichernResult = value;
	}

}
