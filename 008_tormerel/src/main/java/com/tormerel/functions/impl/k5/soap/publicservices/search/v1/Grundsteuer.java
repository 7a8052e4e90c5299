package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Data Object für die Grundsteuerdaten
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Grundsteuer", propOrder = {
		"aktenZahl",
		"datumLetzterEinheitsbescheid",
		"einheitsWert",
		"einlageZahl",
		"grundstuecksArt",
		"grundstuecksNummer",
		"katastralGemeinde"
})
public class Grundsteuer {

	// All seven elements are optional and wrapped, so any of them may be null or nil. Element
	// order on the wire follows the propOrder list, not the order of field declarations.
	@XmlElementRef(name = "AktenZahl", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> aktenZahl;
	// A dateTime that may lack a timezone. The calendar's timezone field is then undefined, and
	// converting it with toGregorianCalendar applies the default zone.
	@XmlElementRef(name = "DatumLetzterEinheitsbescheid", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> datumLetzterEinheitsbescheid;
	// BigDecimal keeps the decimal value exactly, with no floating-point rounding. Compare values
	// with compareTo, because equals also checks scale: 1.0 and 1.00 are not equal under equals.
	@XmlElementRef(name = "EinheitsWert", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<BigDecimal> einheitsWert;
	// Integer wrapper. A value outside the int range in the XML fails unmarshalling instead of
	// being truncated.
	@XmlElementRef(name = "EinlageZahl", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Integer> einlageZahl;
	@XmlElementRef(name = "GrundstuecksArt", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> grundstuecksArt;
	// Kept as a string, not a number, so any non-numeric characters the service sends are
	// preserved.
	@XmlElementRef(name = "GrundstuecksNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> grundstuecksNummer;
	@XmlElementRef(name = "KatastralGemeinde", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> katastralGemeinde;

	/**
	 * Ruft den Wert der aktenZahl-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getAktenZahl() {
		return aktenZahl;
	}

	/**
	 * Legt den Wert der aktenZahl-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setAktenZahl(JAXBElement<String> value) {
		aktenZahl = value;
	}

	/**
	 * Ruft den Wert der datumLetzterEinheitsbescheid-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public JAXBElement<XMLGregorianCalendar> getDatumLetzterEinheitsbescheid() {
		return datumLetzterEinheitsbescheid;
	}

	/**
	 * Legt den Wert der datumLetzterEinheitsbescheid-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public void setDatumLetzterEinheitsbescheid(JAXBElement<XMLGregorianCalendar> value) {
		datumLetzterEinheitsbescheid = value;
	}

	/**
	 * Ruft den Wert der einheitsWert-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
	 */
	public JAXBElement<BigDecimal> getEinheitsWert() {
		// Returns the shared wrapper. Both the wrapper and its value can be null.
		return einheitsWert;
	}

	/**
	 * Legt den Wert der einheitsWert-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link BigDecimal }{@code >}
	 */
	public void setEinheitsWert(JAXBElement<BigDecimal> value) {
		einheitsWert = value;
	}

	/**
	 * Ruft den Wert der einlageZahl-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getEinlageZahl() {
		return einlageZahl;
	}

	/**
	 * Legt den Wert der einlageZahl-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setEinlageZahl(JAXBElement<Integer> value) {
		einlageZahl = value;
	}

	/**
	 * Ruft den Wert der grundstuecksArt-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getGrundstuecksArt() {
		return grundstuecksArt;
	}

	/**
	 * Legt den Wert der grundstuecksArt-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setGrundstuecksArt(JAXBElement<String> value) {
		grundstuecksArt = value;
	}

	/**
	 * Ruft den Wert der grundstuecksNummer-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getGrundstuecksNummer() {
		return grundstuecksNummer;
	}

	/**
	 * Legt den Wert der grundstuecksNummer-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setGrundstuecksNummer(JAXBElement<String> value) {
		grundstuecksNummer = value;
	}

	/**
	 * Ruft den Wert der katastralGemeinde-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getKatastralGemeinde() {
		return katastralGemeinde;
	}

	/**
	 * Legt den Wert der katastralGemeinde-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setKatastralGemeinde(JAXBElement<String> value) {
		katastralGemeinde = value;
	}

}
