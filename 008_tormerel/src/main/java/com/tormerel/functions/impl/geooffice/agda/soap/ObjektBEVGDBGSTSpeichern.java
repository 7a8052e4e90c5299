package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body for the Objekt_BEV_GDB_GST_Speichern operation, bound through JAXB field access, so
 * the fields rather than the getters decide the element names and values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"sUser",
		"sPassword",
		"sObjektBezeichnung",
		"lOrdnerNr",
		"lkg",
		"sGstNr",
		"lNachbarGrundStueckeEinbeziehen",
		"lProdukte",
		"lZielProjektion",
		"bBestellen",
		"bGdbNeu"
})
@XmlRootElement(name = "Objekt_BEV_GDB_GST_Speichern")
public class ObjektBEVGDBGSTSpeichern {

	// The propOrder list above fixes the element order on the wire; adding or renaming a field
	// needs the same change there, or JAXB rejects the class when the context is built.
	protected String sUser;
	// Sent as plain element text with the rest of the request; this class adds no masking or
	// encoding of its own.
	protected String sPassword;
	protected String sObjektBezeichnung;
	// Primitive long fields are never null, so an unset value is marshalled as 0 rather than left
	// out of the message.
	protected long lOrdnerNr;
	// The Java field is lkg, but the element on the wire is lKG; the accessors use the LKG
	// spelling to match the wire name.
	@XmlElement(name = "lKG")
	protected long lkg;
	// A String field left null is omitted from the message, unlike the long and boolean fields,
	// which are always written.
	protected String sGstNr;
	protected long lNachbarGrundStueckeEinbeziehen;
	protected long lProdukte;
	protected long lZielProjektion;
	// Booleans default to false, so a request built without setBBestellen or setBGdbNeu still
	// sends both elements as false.
	protected boolean bBestellen;
	protected boolean bGdbNeu;

	/**
	 * Gets the value of the sUser property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSUser() {
		// Returns null when the element was absent from the unmarshalled XML.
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
	 * Gets the value of the lkg property.
	 * 
	 */
	public long getLKG() {
		// The accessor name follows the wire element lKG, not the field name lkg.
		return lkg;
	}

	/**
	 * Sets the value of the lkg property.
	 * 
	 */
	public void setLKG(long value) {
		this.lkg = value;
	}

	/**
	 * Gets the value of the sGstNr property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSGstNr() {
		return sGstNr;
	}

	/**
	 * Sets the value of the sGstNr property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSGstNr(String value) {
		this.sGstNr = value;
	}

	/**
	 * Gets the value of the lNachbarGrundStueckeEinbeziehen property.
	 * 
	 */
	public long getLNachbarGrundStueckeEinbeziehen() {
		return lNachbarGrundStueckeEinbeziehen;
	}

	/**
	 * Sets the value of the lNachbarGrundStueckeEinbeziehen property.
	 * 
	 */
	public void setLNachbarGrundStueckeEinbeziehen(long value) {
		this.lNachbarGrundStueckeEinbeziehen = value;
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

}
