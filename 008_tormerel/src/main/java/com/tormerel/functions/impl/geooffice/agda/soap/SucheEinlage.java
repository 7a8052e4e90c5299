package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java field names in the sequence the service expects. Reordering it reorders the
 * marshalled elements, and renaming a field means updating this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "lOrdnerNummer", "lkg", "lez" })
@XmlRootElement(name = "SucheEinlage")
public class SucheEinlage {

	// With no @XmlElement, the element name is the field name itself, so renaming this field
	// changes the XML element.
	protected String sUser;
	protected String sPassword;
	// Primitive long: if it is never set, 0 is sent, and 0 cannot be told apart from an intended
	// value.
	protected long lOrdnerNummer;
	// The explicit name keeps the element lKG while the field is lkg. propOrder must still use
	// "lkg".
	@XmlElement(name = "lKG")
	protected long lkg;
	// As with lkg, the element is lEZ while the field and propOrder entry are lez.
	@XmlElement(name = "lEZ")
	protected long lez;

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
	 * Gets the value of the lOrdnerNummer property.
	 * 
	 */
	public long getLOrdnerNummer() {
		return lOrdnerNummer;
	}

	/**
	 * Sets the value of the lOrdnerNummer property.
	 * 
	 */
	public void setLOrdnerNummer(long value) {
		this.lOrdnerNummer = value;
	}

	/**
	 * Gets the value of the lKG property.
	 * 
	 */
	public long getLKG() {
		return lkg;
	}

	/**
	 * Sets the value of the lKG property.
	 * 
	 */
	public void setLKG(long value) {
		this.lkg = value;
	}

	/**
	 * Gets the value of the lEZ property.
	 * 
	 */
	public long getLEZ() {
		return lez;
	}

	/**
	 * Sets the value of the lEZ property.
	 * 
	 */
	public void setLEZ(long value) {
		this.lez = value;
	}

}
