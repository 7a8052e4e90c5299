package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This root element takes an lGrundbuchNr and sEZ pair in place of the address fields of the ADR
 * variant. The element order follows propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "sObjektBezeichnung", "lOrdnerNr", "lGrundbuchNr", "sez",
		"lNachbarGrundStueckeEinbeziehen", "lProdukte", "lZielProjektion", "bBestellen", "bGdbNeu" })
@XmlRootElement(name = "Objekt_BEV_GDB_EZ_Speichern")
public class ObjektBEVGDBEZSpeichern {

	// Null strings are omitted from the request, while the primitive numbers and flags are always
	// sent, defaulting to 0 or false.
	protected String sUser;
	protected String sPassword;
	protected String sObjektBezeichnung;
	protected long lOrdnerNr;
	protected long lGrundbuchNr;
	// The element is named sEZ on the wire and the field is sez. Removing the annotation would
	// change the element name.
	@XmlElement(name = "sEZ")
	protected String sez;
	protected long lNachbarGrundStueckeEinbeziehen;
	protected long lProdukte;
	protected long lZielProjektion;
	// An unset value here is sent as false, never left out.
	protected boolean bBestellen;
	protected boolean bGdbNeu;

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
	 * Bestimmt den Wert der sObjektBezeichnung-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSObjektBezeichnung() {
		return sObjektBezeichnung;
	}

	/**
	 * Legt den Wert der sObjektBezeichnung-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSObjektBezeichnung(String value) {
		this.sObjektBezeichnung = value;
	}

	/**
	 * Bestimmt den Wert der lOrdnerNr-Eigenschaft.
	 * 
	 */
	public long getLOrdnerNr() {
		return lOrdnerNr;
	}

	/**
	 * Legt den Wert der lOrdnerNr-Eigenschaft fest.
	 * 
	 */
	public void setLOrdnerNr(long value) {
		this.lOrdnerNr = value;
	}

	/**
	 * Bestimmt den Wert der lGrundbuchNr-Eigenschaft.
	 * 
	 */
	public long getLGrundbuchNr() {
		return lGrundbuchNr;
	}

	/**
	 * Legt den Wert der lGrundbuchNr-Eigenschaft fest.
	 * 
	 */
	public void setLGrundbuchNr(long value) {
		this.lGrundbuchNr = value;
	}

	/**
	 * Bestimmt den Wert der sez-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSEZ() {
		return sez;
	}

	/**
	 * Legt den Wert der sez-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSEZ(String value) {
		this.sez = value;
	}

	/**
	 * Bestimmt den Wert der lNachbarGrundStueckeEinbeziehen-Eigenschaft.
	 * 
	 */
	public long getLNachbarGrundStueckeEinbeziehen() {
		return lNachbarGrundStueckeEinbeziehen;
	}

	/**
	 * Legt den Wert der lNachbarGrundStueckeEinbeziehen-Eigenschaft fest.
	 * 
	 */
	public void setLNachbarGrundStueckeEinbeziehen(long value) {
		this.lNachbarGrundStueckeEinbeziehen = value;
	}

	/**
	 * Bestimmt den Wert der lProdukte-Eigenschaft.
	 * 
	 */
	public long getLProdukte() {
		return lProdukte;
	}

	/**
	 * Legt den Wert der lProdukte-Eigenschaft fest.
	 * 
	 */
	public void setLProdukte(long value) {
		this.lProdukte = value;
	}

	/**
	 * Bestimmt den Wert der lZielProjektion-Eigenschaft.
	 * 
	 */
	public long getLZielProjektion() {
		return lZielProjektion;
	}

	/**
	 * Legt den Wert der lZielProjektion-Eigenschaft fest.
	 * 
	 */
	public void setLZielProjektion(long value) {
		this.lZielProjektion = value;
	}

	/**
	 * Bestimmt den Wert der bBestellen-Eigenschaft.
	 * 
	 */
	public boolean isBBestellen() {
		return bBestellen;
	}

	/**
	 * Legt den Wert der bBestellen-Eigenschaft fest.
	 * 
	 */
	public void setBBestellen(boolean value) {
		this.bBestellen = value;
	}

	/**
	 * Bestimmt den Wert der bGdbNeu-Eigenschaft.
	 * 
	 */
	public boolean isBGdbNeu() {
		return bGdbNeu;
	}

	/**
	 * Legt den Wert der bGdbNeu-Eigenschaft fest.
	 * 
	 */
	public void setBGdbNeu(boolean value) {
		this.bGdbNeu = value;
	}

}
