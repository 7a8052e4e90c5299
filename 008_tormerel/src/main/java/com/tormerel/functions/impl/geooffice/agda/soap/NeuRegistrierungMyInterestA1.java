package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sKey", "sZuname", "sVorname", "sFirma", "sStrasseHnr", "lPlz", "sOrt", "sEmail",
		"spw" })
@XmlRootElement(name = "NeuRegistrierungMyInterestA1")
public class NeuRegistrierungMyInterestA1 {

	// Each String field left null is omitted from the marshalled element rather than sent as an
	// empty element.
	protected String sKey;
	protected String sZuname;
	protected String sVorname;
	protected String sFirma;
	protected String sStrasseHnr;
	// This field is a primitive long, so an unset value is always written as 0 and can never be
	// absent from the request.
	protected long lPlz;
	protected String sOrt;
	protected String sEmail;
	// The element is named sPW on the wire, while the Java field and propOrder entry use spw. A
	// rename must keep this annotation so that the mapping still resolves.
	@XmlElement(name = "sPW")
	protected String spw;

	/**
	 * Bestimmt den Wert der sKey-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSKey() {
		return sKey;
	}

	/**
	 * Legt den Wert der sKey-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSKey(String value) {
		this.sKey = value;
	}

	/**
	 * Bestimmt den Wert der sZuname-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSZuname() {
		return sZuname;
	}

	/**
	 * Legt den Wert der sZuname-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSZuname(String value) {
		this.sZuname = value;
	}

	/**
	 * Bestimmt den Wert der sVorname-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSVorname() {
		return sVorname;
	}

	/**
	 * Legt den Wert der sVorname-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSVorname(String value) {
		this.sVorname = value;
	}

	/**
	 * Bestimmt den Wert der sFirma-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSFirma() {
		return sFirma;
	}

	/**
	 * Legt den Wert der sFirma-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSFirma(String value) {
		this.sFirma = value;
	}

	/**
	 * Bestimmt den Wert der sStrasseHnr-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSStrasseHnr() {
		return sStrasseHnr;
	}

	/**
	 * Legt den Wert der sStrasseHnr-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSStrasseHnr(String value) {
		this.sStrasseHnr = value;
	}

	/**
	 * Bestimmt den Wert der lPlz-Eigenschaft.
	 * 
	 */
	public long getLPlz() {
		return lPlz;
	}

	/**
	 * Legt den Wert der lPlz-Eigenschaft fest.
	 * 
	 */
	public void setLPlz(long value) {
		this.lPlz = value;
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
	 * Bestimmt den Wert der sEmail-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSEmail() {
		return sEmail;
	}

	/**
	 * Legt den Wert der sEmail-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSEmail(String value) {
		this.sEmail = value;
	}

	/**
	 * Bestimmt den Wert der spw-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSPW() {
		return spw;
	}

	/**
	 * Legt den Wert der spw-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSPW(String value) {
		this.spw = value;
	}

}
