package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "objektAuszugTextResult" })
@XmlRootElement(name = "ObjektAuszugTextResponse")
public class ObjektAuszugTextResponse {

	// The capitalised wire name is set here. A reply without this element leaves the getter
	// returning null despite required = true.
	@XmlElement(name = "ObjektAuszugTextResult", required = true)
	protected ObjektDeatilTextAuszugRes objektAuszugTextResult;

	/**
	 * Bestimmt den Wert der objektAuszugTextResult-Eigenschaft.
	 * 
	 * @return possible object is {@link ObjektDeatilTextAuszugRes }
	 * 
	 */
	public ObjektDeatilTextAuszugRes getObjektAuszugTextResult() {
		return objektAuszugTextResult;
	}

	/**
	 * Legt den Wert der objektAuszugTextResult-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link ObjektDeatilTextAuszugRes }
	 * 
	 */
	public void setObjektAuszugTextResult(ObjektDeatilTextAuszugRes value) {
		this.objektAuszugTextResult = value;
	}

}
