package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "objektAuszugResult" })
@XmlRootElement(name = "ObjektAuszugResponse")
public class ObjektAuszugResponse {

	// The result element name is capitalised, unlike the field, so the annotation carries the wire
	// name. The getter is null if the reply omits it.
	@XmlElement(name = "ObjektAuszugResult", required = true)
	protected ObjektDeatilAuszugRes objektAuszugResult;

	/**
	 * Bestimmt den Wert der objektAuszugResult-Eigenschaft.
	 * 
	 * @return possible object is {@link ObjektDeatilAuszugRes }
	 * 
	 */
	public ObjektDeatilAuszugRes getObjektAuszugResult() {
		return objektAuszugResult;
	}

	/**
	 * Legt den Wert der objektAuszugResult-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link ObjektDeatilAuszugRes }
	 * 
	 */
	public void setObjektAuszugResult(ObjektDeatilAuszugRes value) {
		this.objektAuszugResult = value;
	}

}
