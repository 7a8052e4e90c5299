package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps the single SucheEinlageResult element of the reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sucheEinlageResult" })
@XmlRootElement(name = "SucheEinlageResponse")
public class SucheEinlageResponse {

	// required only shapes schema generation. Unmarshalling does not reject a missing element by
	// default, so the getter can still return null.
	@XmlElement(name = "SucheEinlageResult", required = true)
	protected ObjektDeatilFullRes sucheEinlageResult;

	/**
	 * Gets the value of the sucheEinlageResult property.
	 * 
	 * @return possible object is {@link ObjektDeatilFullRes }
	 * 
	 */
	public ObjektDeatilFullRes getSucheEinlageResult() {
		return sucheEinlageResult;
	}

	/**
	 * Sets the value of the sucheEinlageResult property.
	 * 
	 * @param value allowed object is {@link ObjektDeatilFullRes }
	 * 
	 */
	public void setSucheEinlageResult(ObjektDeatilFullRes value) {
		this.sucheEinlageResult = value;
	}

}
