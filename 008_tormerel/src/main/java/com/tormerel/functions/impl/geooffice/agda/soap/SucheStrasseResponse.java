package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps the single SucheStrasseResult string.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sucheStrasseResult" })
@XmlRootElement(name = "SucheStrasseResponse")
public class SucheStrasseResponse {

	// The explicit name matches the capitalised element of the reply.
	@XmlElement(name = "SucheStrasseResult")
	protected String sucheStrasseResult;

	/**
	 * Gets the value of the sucheStrasseResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSucheStrasseResult() {
	    // Null if the element was missing.
	    return sucheStrasseResult;
	}

	/**
	 * Sets the value of the sucheStrasseResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSucheStrasseResult(String value) {
	    this.sucheStrasseResult = value;
	}

}
