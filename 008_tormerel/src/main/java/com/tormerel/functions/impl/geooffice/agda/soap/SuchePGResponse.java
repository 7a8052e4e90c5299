package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Wraps the single SuchePGResult string of the reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "suchePGResult" })
@XmlRootElement(name = "SuchePGResponse")
public class SuchePGResponse {

	// This maps the capitalised element name onto the field.
	@XmlElement(name = "SuchePGResult")
	protected String suchePGResult;

	/**
	 * Gets the value of the suchePGResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSuchePGResult() {
	    // Null when the reply carries no result element.
	    return suchePGResult;
	}

	/**
	 * Sets the value of the suchePGResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSuchePGResult(String value) {
	    this.suchePGResult = value;
	}

}
