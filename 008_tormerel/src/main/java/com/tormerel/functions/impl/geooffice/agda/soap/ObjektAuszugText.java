package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The fields match ObjektAuszug but sit under a different root element name, and only that name
 * tells the two requests apart on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lObjektNummer", "lAuszugsType" })
@XmlRootElement(name = "ObjektAuszugText")
public class ObjektAuszugText {

	protected String sUser;
	protected String sPassword;
	// Unset primitive longs are always sent as 0.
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
