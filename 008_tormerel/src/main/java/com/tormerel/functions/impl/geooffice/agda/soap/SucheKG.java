package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Element order follows propOrder, so all four field names must stay in step with this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "sOrt", "lHtml" })
@XmlRootElement(name = "SucheKG")
public class SucheKG {

	// These field names double as element names, because no @XmlElement overrides them.
	protected String sUser;
	protected String sPassword;
	protected String sOrt;
	// Being primitive, lHtml is always marshalled and defaults to 0 when it is not set.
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
	 * Gets the value of the sOrt property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSOrt() {
		return sOrt;
	}

	/**
	 * Sets the value of the sOrt property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSOrt(String value) {
		this.sOrt = value;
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
