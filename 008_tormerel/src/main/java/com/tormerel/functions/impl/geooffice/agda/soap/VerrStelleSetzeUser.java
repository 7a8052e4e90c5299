package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Six elements are sent in exactly this order. The field names in propOrder must match the Java
 * fields character for character.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lVerrechnugsstellenID", "sVerrUser", "sVerrPassword",
		"bGdbTest" })
@XmlRootElement(name = "VerrStelleSetzeUser")
public class VerrStelleSetzeUser {

	// sUser and sPassword are the first pair of credentials. sVerrUser and sVerrPassword further
	// down are a separate pair sent in the same request.
	protected String sUser;
	protected String sPassword;
	// Primitive: an unset ID is sent as 0.
	protected long lVerrechnugsstellenID;
	protected String sVerrUser;
	protected String sVerrPassword;
	// A boolean defaults to false, so bGdbTest is sent as false unless it is set.
	protected boolean bGdbTest;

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
	 * Gets the value of the lVerrechnugsstellenID property.
	 * 
	 */
	public long getLVerrechnugsstellenID() {
		return lVerrechnugsstellenID;
	}

	/**
	 * Sets the value of the lVerrechnugsstellenID property.
	 * 
	 */
	public void setLVerrechnugsstellenID(long value) {
		this.lVerrechnugsstellenID = value;
	}

	/**
	 * Gets the value of the sVerrUser property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSVerrUser() {
		return sVerrUser;
	}

	/**
	 * Sets the value of the sVerrUser property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSVerrUser(String value) {
		this.sVerrUser = value;
	}

	/**
	 * Gets the value of the sVerrPassword property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSVerrPassword() {
		return sVerrPassword;
	}

	/**
	 * Sets the value of the sVerrPassword property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSVerrPassword(String value) {
		this.sVerrPassword = value;
	}

	/**
	 * Gets the value of the bGdbTest property.
	 * 
	 */
	public boolean isBGdbTest() {
		return bGdbTest;
	}

	/**
	 * Sets the value of the bGdbTest property.
	 * 
	 */
	public void setBGdbTest(boolean value) {
		this.bGdbTest = value;
	}

}
