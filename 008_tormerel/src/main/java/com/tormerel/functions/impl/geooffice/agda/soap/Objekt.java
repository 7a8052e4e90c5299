package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für Objekt complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Objekt", propOrder = { "bezeichnung", "objektnr", "ordnername", "ordnernr", "suchparameter",
		"intervall", "intervallerreicht", "abfragedatum", "gebuehr", "nr1", "selektiert", "type", "objektstatus" })
public class Objekt {

	// Field access with this propOrder fixes the order of the thirteen child elements of the
	// Objekt type. Adding or removing a field requires the same change to the list.
	protected String bezeichnung;
	// All numeric fields are primitive long and the flag is a primitive boolean. Missing elements
	// therefore unmarshal as 0 or false and cannot be told apart from values that were actually
	// sent.
	protected long objektnr;
	protected String ordnername;
	protected long ordnernr;
	protected String suchparameter;
	protected long intervall;
	protected boolean intervallerreicht;
	// This field is a plain long, not a date type, so JAXB passes the number through unchanged
	// without any date parsing.
	protected long abfragedatum;
	protected long gebuehr;
	protected long nr1;
	protected long selektiert;
	protected long type;
	// This is the only String field apart from the names and search parameter. Like them, it is
	// null when the element is absent.
	protected String objektstatus;

	/**
	 * Bestimmt den Wert der bezeichnung-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBezeichnung() {
		return bezeichnung;
	}

	/**
	 * Legt den Wert der bezeichnung-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setBezeichnung(String value) {
		this.bezeichnung = value;
	}

	/**
	 * Bestimmt den Wert der objektnr-Eigenschaft.
	 * 
	 */
	public long getObjektnr() {
		return objektnr;
	}

	/**
	 * Legt den Wert der objektnr-Eigenschaft fest.
	 * 
	 */
	public void setObjektnr(long value) {
		this.objektnr = value;
	}

	/**
	 * Bestimmt den Wert der ordnername-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOrdnername() {
		return ordnername;
	}

	/**
	 * Legt den Wert der ordnername-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setOrdnername(String value) {
		this.ordnername = value;
	}

	/**
	 * Bestimmt den Wert der ordnernr-Eigenschaft.
	 * 
	 */
	public long getOrdnernr() {
		return ordnernr;
	}

	/**
	 * Legt den Wert der ordnernr-Eigenschaft fest.
	 * 
	 */
	public void setOrdnernr(long value) {
		this.ordnernr = value;
	}

	/**
	 * Bestimmt den Wert der suchparameter-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSuchparameter() {
		return suchparameter;
	}

	/**
	 * Legt den Wert der suchparameter-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSuchparameter(String value) {
		this.suchparameter = value;
	}

	/**
	 * Bestimmt den Wert der intervall-Eigenschaft.
	 * 
	 */
	public long getIntervall() {
		return intervall;
	}

	/**
	 * Legt den Wert der intervall-Eigenschaft fest.
	 * 
	 */
	public void setIntervall(long value) {
		this.intervall = value;
	}

	/**
	 * Bestimmt den Wert der intervallerreicht-Eigenschaft.
	 * 
	 */
	public boolean isIntervallerreicht() {
		return intervallerreicht;
	}

	/**
	 * Legt den Wert der intervallerreicht-Eigenschaft fest.
	 * 
	 */
	public void setIntervallerreicht(boolean value) {
		this.intervallerreicht = value;
	}

	/**
	 * Bestimmt den Wert der abfragedatum-Eigenschaft.
	 * 
	 */
	public long getAbfragedatum() {
		return abfragedatum;
	}

	/**
	 * Legt den Wert der abfragedatum-Eigenschaft fest.
	 * 
	 */
	public void setAbfragedatum(long value) {
		this.abfragedatum = value;
	}

	/**
	 * Bestimmt den Wert der gebuehr-Eigenschaft.
	 * 
	 */
	public long getGebuehr() {
		return gebuehr;
	}

	/**
	 * Legt den Wert der gebuehr-Eigenschaft fest.
	 * 
	 */
	public void setGebuehr(long value) {
		this.gebuehr = value;
	}

	/**
	 * Bestimmt den Wert der nr1-Eigenschaft.
	 * 
	 */
	public long getNr1() {
		return nr1;
	}

	/**
	 * Legt den Wert der nr1-Eigenschaft fest.
	 * 
	 */
	public void setNr1(long value) {
		this.nr1 = value;
	}

	/**
	 * Bestimmt den Wert der selektiert-Eigenschaft.
	 * 
	 */
	public long getSelektiert() {
		return selektiert;
	}

	/**
	 * Legt den Wert der selektiert-Eigenschaft fest.
	 * 
	 */
	public void setSelektiert(long value) {
		this.selektiert = value;
	}

	/**
	 * Bestimmt den Wert der type-Eigenschaft.
	 * 
	 */
	public long getType() {
		return type;
	}

	/**
	 * Legt den Wert der type-Eigenschaft fest.
	 * 
	 */
	public void setType(long value) {
		this.type = value;
	}

	/**
	 * Bestimmt den Wert der objektstatus-Eigenschaft.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getObjektstatus() {
		return objektstatus;
	}

	/**
	 * Legt den Wert der objektstatus-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setObjektstatus(String value) {
		this.objektstatus = value;
	}

}
