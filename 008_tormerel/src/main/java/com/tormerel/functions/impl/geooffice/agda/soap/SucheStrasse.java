package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * lPolGem sits between the credentials and sStrasse. The order in propOrder is what the service
 * receives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lPolGem", "sStrasse", "lHtml" })
@XmlRootElement(name = "SucheStrasse")
public class SucheStrasse {

	// The element names come straight from these field names.
	protected String sUser;
	protected String sPassword;
	// Primitive: if it is left unset, 0 is sent, with no way to express "absent".
	protected long lPolGem;
	protected String sStrasse;
	// lHtml is always marshalled, with 0 as the default.
	protected long lHtml;

	/**
	 * Gets the value of the sUser property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSUser() {
		return sUser;
	}

	/**
	 * Sets the value of the sUser property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSUser(String value) {
		this.sUser = value;
	}

	/**
	 * Gets the value of the sPassword property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSPassword() {
		return sPassword;
	}

	/**
	 * Sets the value of the sPassword property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSPassword(String value) {
		this.sPassword = value;
	}

	/**
	 * Gets the value of the lPolGem property.
	 * 
	 */
	public long getLPolGem() {
		return lPolGem;
	}

	/**
	 * Sets the value of the lPolGem property.
	 * 
	 */
	public void setLPolGem(long value) {
		this.lPolGem = value;
	}

	/**
	 * Gets the value of the sStrasse property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSStrasse() {
		return sStrasse;
	}

	/**
	 * Sets the value of the sStrasse property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSStrasse(String value) {
		this.sStrasse = value;
	}

	/**
	 * Gets the value of the lHtml property.
	 * 
	 */
	public long getLHtml() {
		return lHtml;
	}

	/**
	 * Sets the value of the lHtml property.
	 * 
	 */
	public void setLHtml(long value) {
		this.lHtml = value;
	}

}
