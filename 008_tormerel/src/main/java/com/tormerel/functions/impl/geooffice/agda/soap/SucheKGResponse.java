package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The single-entry propOrder holds the field name sucheKGResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sucheKGResult" })
@XmlRootElement(name = "SucheKGResponse")
public class SucheKGResponse {

	// The capitalised element name has to be given explicitly to match the reply.
	@XmlElement(name = "SucheKGResult")
	protected String sucheKGResult;

	/**
	 * Gets the value of the sucheKGResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSucheKGResult() {
	    // Null when the element is absent.
	    return sucheKGResult;
	}

	/**
	 * Sets the value of the sucheKGResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSucheKGResult(String value) {
	    this.sucheKGResult = value;
	}

}
