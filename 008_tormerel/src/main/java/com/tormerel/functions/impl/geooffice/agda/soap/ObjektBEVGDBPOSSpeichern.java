package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body for Objekt_BEV_GDB_POS_Speichern, using field access; unlike the GST variant it
 * carries a projection, a point string and a radius, and it adds the bMobile flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"sUser",
		"sPassword",
		"sObjektBezeichnung",
		"lOrdnerNr",
		"lProjektion",
		"sPunkte",
		"lRadius",
		"lProdukte",
		"lZielProjektion",
		"bBestellen",
		"bGdbNeu",
		"bMobile"
})
@XmlRootElement(name = "Objekt_BEV_GDB_POS_Speichern")
public class ObjektBEVGDBPOSSpeichern {

	// The element order follows propOrder, not the order the fields are declared in; both must
	// list the same names.
	protected String sUser;
	protected String sPassword;
	protected String sObjektBezeichnung;
	protected long lOrdnerNr;
	// The long fields default to 0 when unset, and 0 is then sent, because primitives cannot be
	// left out of the message.
	protected long lProjektion;
	// Held and sent as one opaque string; this class does no parsing or checking of its format.
	protected String sPunkte;
	protected long lRadius;
	protected long lProdukte;
	protected long lZielProjektion;
	protected boolean bBestellen;
	protected boolean bGdbNeu;
	// Last in propOrder, so it is written after bGdbNeu; it always appears in the message, as
	// false when never set.
	protected boolean bMobile;

	/**
	 * Gets the value of the sUser property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSUser() {
		return sUser;
	}

	/**
	 * Sets the value of the sUser property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSUser(String value) {
		this.sUser = value;
	}

	/**
	 * Gets the value of the sPassword property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSPassword() {
		return sPassword;
	}

	/**
	 * Sets the value of the sPassword property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSPassword(String value) {
		this.sPassword = value;
	}

	/**
	 * Gets the value of the sObjektBezeichnung property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSObjektBezeichnung() {
		return sObjektBezeichnung;
	}

	/**
	 * Sets the value of the sObjektBezeichnung property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSObjektBezeichnung(String value) {
		this.sObjektBezeichnung = value;
	}

	/**
	 * Gets the value of the lOrdnerNr property.
	 * 
	 */
	public long getLOrdnerNr() {
		return lOrdnerNr;
	}

	/**
	 * Sets the value of the lOrdnerNr property.
	 * 
	 */
	public void setLOrdnerNr(long value) {
		this.lOrdnerNr = value;
	}

	/**
	 * Gets the value of the lProjektion property.
	 * 
	 */
	public long getLProjektion() {
		return lProjektion;
	}

	/**
	 * Sets the value of the lProjektion property.
	 * 
	 */
	public void setLProjektion(long value) {
		this.lProjektion = value;
	}

	/**
	 * Gets the value of the sPunkte property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSPunkte() {
		// Returns the string as set or as unmarshalled; null when the element was absent.
		return sPunkte;
	}

	/**
	 * Sets the value of the sPunkte property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSPunkte(String value) {
		this.sPunkte = value;
	}

	/**
	 * Gets the value of the lRadius property.
	 * 
	 */
	public long getLRadius() {
		return lRadius;
	}

	/**
	 * Sets the value of the lRadius property.
	 * 
	 */
	public void setLRadius(long value) {
		this.lRadius = value;
	}

	/**
	 * Gets the value of the lProdukte property.
	 * 
	 */
	public long getLProdukte() {
		return lProdukte;
	}

	/**
	 * Sets the value of the lProdukte property.
	 * 
	 */
	public void setLProdukte(long value) {
		this.lProdukte = value;
	}

	/**
	 * Gets the value of the lZielProjektion property.
	 * 
	 */
	public long getLZielProjektion() {
		return lZielProjektion;
	}

	/**
	 * Sets the value of the lZielProjektion property.
	 * 
	 */
	public void setLZielProjektion(long value) {
		this.lZielProjektion = value;
	}

	/**
	 * Gets the value of the bBestellen property.
	 * 
	 */
	public boolean isBBestellen() {
		return bBestellen;
	}

	/**
	 * Sets the value of the bBestellen property.
	 * 
	 */
	public void setBBestellen(boolean value) {
		this.bBestellen = value;
	}

	/**
	 * Gets the value of the bGdbNeu property.
	 * 
	 */
	public boolean isBGdbNeu() {
		return bGdbNeu;
	}

	/**
	 * Sets the value of the bGdbNeu property.
	 * 
	 */
	public void setBGdbNeu(boolean value) {
		this.bGdbNeu = value;
	}

	/**
	 * Gets the value of the bMobile property.
	 * 
	 */
	public boolean isBMobile() {
		return bMobile;
	}

	/**
	 * Sets the value of the bMobile property.
	 * 
	 */
	public void setBMobile(boolean value) {
		this.bMobile = value;
	}

}
