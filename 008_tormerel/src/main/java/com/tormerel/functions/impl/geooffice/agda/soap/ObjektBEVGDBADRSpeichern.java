package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The root element name keeps underscores, while the class name drops them, so the annotation is
 * what matches the service operation. The propOrder list fixes the sequence of all thirteen
 * fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sUser", "sPassword", "sObjektBezeichnung", "lOrdnerNr", "lpg", "sOrt", "sStrasse",
		"sHausnummer", "lNachbarGrundStueckeEinbeziehen", "lProdukte", "lZielProjektion", "bBestellen", "bGdbNeu" })
@XmlRootElement(name = "Objekt_BEV_GDB_ADR_Speichern")
public class ObjektBEVGDBADRSpeichern {

	// Null strings are omitted from the request, and every long and boolean field is always sent,
	// defaulting to 0 or false.
	protected String sUser;
	protected String sPassword;
	protected String sObjektBezeichnung;
	protected long lOrdnerNr;
	// The wire name is lPG while the Java field is lpg. The annotation must stay for the element
	// to match, and propOrder refers to the Java name.
	@XmlElement(name = "lPG")
	protected long lpg;
	protected String sOrt;
	protected String sStrasse;
	protected String sHausnummer;
	// These numeric options are plain longs with no range check here, so any value, including a
	// negative one, is marshalled as given.
	protected long lNachbarGrundStueckeEinbeziehen;
	protected long lProdukte;
	protected long lZielProjektion;
	// Both flags are primitive booleans, so leaving them unset sends false rather than omitting
	// the element.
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
	 * Bestimmt den Wert der lpg-Eigenschaft.
	 * 
	 */
	public long getLPG() {
		return lpg;
	}

	/**
	 * Legt den Wert der lpg-Eigenschaft fest.
	 * 
	 */
	public void setLPG(long value) {
		this.lpg = value;
	}

	/**
	 * Bestimmt den Wert der sOrt-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSOrt() {
		return sOrt;
	}

	/**
	 * Legt den Wert der sOrt-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSOrt(String value) {
		this.sOrt = value;
	}

	/**
	 * Bestimmt den Wert der sStrasse-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSStrasse() {
		return sStrasse;
	}

	/**
	 * Legt den Wert der sStrasse-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSStrasse(String value) {
		this.sStrasse = value;
	}

	/**
	 * Bestimmt den Wert der sHausnummer-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSHausnummer() {
		return sHausnummer;
	}

	/**
	 * Legt den Wert der sHausnummer-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSHausnummer(String value) {
		this.sHausnummer = value;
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
