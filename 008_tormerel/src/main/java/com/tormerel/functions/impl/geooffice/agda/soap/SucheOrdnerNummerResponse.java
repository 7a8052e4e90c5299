/*
 * Binds the SucheOrdnerNummerResponse element, which wraps one numeric SucheOrdnerNummerResult
 * child.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sucheOrdnerNummerResult" })
@XmlRootElement(name = "SucheOrdnerNummerResponse")
public class SucheOrdnerNummerResponse {

	// The field is a primitive long, so marshalling always writes this element. If the element is
	// absent, unmarshalling leaves 0, which callers cannot tell apart from a real 0.
	@XmlElement(name = "SucheOrdnerNummerResult")
	protected long sucheOrdnerNummerResult;

	/**
	 * Gets the value of the sucheOrdnerNummerResult property.
	 *     
	 */
	public long getSucheOrdnerNummerResult() {
	    return sucheOrdnerNummerResult;
	}

	/**
	 * Sets the value of the sucheOrdnerNummerResult property.
	 *     
	 */
	public void setSucheOrdnerNummerResult(long value) {
	    this.sucheOrdnerNummerResult = value;
	}

}
