package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This request element carries the credentials and two numeric selectors. Field names double as
 * element names, so sUser and sPassword must keep their exact spelling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lObjektNummer", "lAuszugsType" })
@XmlRootElement(name = "ObjektAuszug")
public class ObjektAuszug {

	protected String sUser;
	protected String sPassword;
	// The primitive longs mean an unset object number or extract type is always sent as 0 rather
	// than omitted.
	protected long lObjektNummer;
	protected long lAuszugsType;

	/**
	 * Bestimmt den Wert der sUser-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSUser() {
		return sUser;
	}

	/**
	 * Legt den Wert der sUser-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSUser(String value) {
		this.sUser = value;
	}

	/**
	 * Bestimmt den Wert der sPassword-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSPassword() {
		return sPassword;
	}

	/**
	 * Legt den Wert der sPassword-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSPassword(String value) {
		this.sPassword = value;
	}

	/**
	 * Bestimmt den Wert der lObjektNummer-Eigenschaft.
	 * 
	 */
	public long getLObjektNummer() {
		return lObjektNummer;
	}

	/**
	 * Legt den Wert der lObjektNummer-Eigenschaft fest.
	 * 
	 */
	public void setLObjektNummer(long value) {
		this.lObjektNummer = value;
	}

	/**
	 * Bestimmt den Wert der lAuszugsType-Eigenschaft.
	 * 
	 */
	public long getLAuszugsType() {
		return lAuszugsType;
	}

	/**
	 * Legt den Wert der lAuszugsType-Eigenschaft fest.
	 * 
	 */
	public void setLAuszugsType(long value) {
		this.lAuszugsType = value;
	}

}
