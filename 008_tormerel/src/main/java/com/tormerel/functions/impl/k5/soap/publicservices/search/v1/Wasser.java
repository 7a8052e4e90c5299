package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java-Klasse für Wasser complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Wasser"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AnzahlStellen" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="Baujahr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="BuchFolgeNummer" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="BuchNummer" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="DurchflussGroesse" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/&gt;
 *         &lt;element name="EichIntervall" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="Fabrikat" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="LetztesEichjahr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="Versorgerkreis" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="WasseranschlussDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="Wassergenossenschaft" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Zaehlernummer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Zaehlerverbraeuche" type="{http://www.k-5.at/publicservices/search}ArrayOfZaehlerstand_01_12" minOccurs="0"/&gt;
 *         &lt;element name="ZahlerEinbauDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Wasser", propOrder = { "anzahlStellen", "baujahr", "buchFolgeNummer", "buchNummer",
		"durchflussGroesse", "eichIntervall", "fabrikat", "letztesEichjahr", "versorgerkreis", "wasseranschlussDatum",
		"wassergenossenschaft", "zaehlernummer", "zaehlerverbraeuche", "zahlerEinbauDatum" })
public class Wasser {

	// The numeric fields here use plain XmlElement, so a null value is left out on output and a
	// nil value on input reads back as null.
	@XmlElement(name = "AnzahlStellen")
	protected Integer anzahlStellen;
	@XmlElement(name = "Baujahr")
	protected Integer baujahr;
	@XmlElement(name = "BuchFolgeNummer")
	protected Integer buchFolgeNummer;
	@XmlElement(name = "BuchNummer")
	protected Integer buchNummer;
	// Kept as BigDecimal so the xs:decimal value keeps its exact digits and scale; a double would
	// round it.
	@XmlElement(name = "DurchflussGroesse")
	protected BigDecimal durchflussGroesse;
	@XmlElement(name = "EichIntervall")
	protected Integer eichIntervall;
	// Strings and dates in this type are wrapped, unlike the numbers above, so absent and nil can
	// be told apart for them.
	@XmlElementRef(name = "Fabrikat", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> fabrikat;
	@XmlElement(name = "LetztesEichjahr")
	protected Integer letztesEichjahr;
	@XmlElementRef(name = "Versorgerkreis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> versorgerkreis;
	// XMLGregorianCalendar keeps the time zone as sent, including none at all; converting it to
	// another date type has to handle a missing zone.
	@XmlElementRef(name = "WasseranschlussDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> wasseranschlussDatum;
	@XmlElementRef(name = "Wassergenossenschaft", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> wassergenossenschaft;
	@XmlElementRef(name = "Zaehlernummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> zaehlernummer;
	// Wrapped list type; a null wrapper, a nil element and an empty list are three different
	// states.
	@XmlElementRef(name = "Zaehlerverbraeuche", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfZaehlerstand0112> zaehlerverbraeuche;
	// The element name is spelled "ZahlerEinbauDatum" without the e, unlike "Zaehlernummer"; it
	// must match the schema as written.
	@XmlElementRef(name = "ZahlerEinbauDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> zahlerEinbauDatum;

	/**
	 * Ruft den Wert der anzahlStellen-Eigenschaft ab.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getAnzahlStellen() {
		return anzahlStellen;
	}

	/**
	 * Legt den Wert der anzahlStellen-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setAnzahlStellen(Integer value) {
		this.anzahlStellen = value;
	}

	/**
	 * Ruft den Wert der baujahr-Eigenschaft ab.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getBaujahr() {
		return baujahr;
	}

	/**
	 * Legt den Wert der baujahr-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setBaujahr(Integer value) {
		this.baujahr = value;
	}

	/**
	 * Ruft den Wert der buchFolgeNummer-Eigenschaft ab.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getBuchFolgeNummer() {
		return buchFolgeNummer;
	}

	/**
	 * Legt den Wert der buchFolgeNummer-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setBuchFolgeNummer(Integer value) {
		this.buchFolgeNummer = value;
	}

	/**
	 * Ruft den Wert der buchNummer-Eigenschaft ab.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getBuchNummer() {
		return buchNummer;
	}

	/**
	 * Legt den Wert der buchNummer-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setBuchNummer(Integer value) {
		this.buchNummer = value;
	}

	/**
	 * Ruft den Wert der durchflussGroesse-Eigenschaft ab.
	 *
	 * @return possible object is {@link BigDecimal }
	 *
	 */
	public BigDecimal getDurchflussGroesse() {
		// Compare with compareTo, not equals, since BigDecimal.equals also compares the scale, so
		// 1.0 and 1.00 count as different.
		return durchflussGroesse;
	}

	/**
	 * Legt den Wert der durchflussGroesse-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link BigDecimal }
	 *
	 */
	public void setDurchflussGroesse(BigDecimal value) {
		this.durchflussGroesse = value;
	}

	/**
	 * Ruft den Wert der eichIntervall-Eigenschaft ab.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getEichIntervall() {
		return eichIntervall;
	}

	/**
	 * Legt den Wert der eichIntervall-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setEichIntervall(Integer value) {
		this.eichIntervall = value;
	}

	/**
	 * Ruft den Wert der fabrikat-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getFabrikat() {
		return fabrikat;
	}

	/**
	 * Legt den Wert der fabrikat-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setFabrikat(JAXBElement<String> value) {
		this.fabrikat = value;
	}

	/**
	 * Ruft den Wert der letztesEichjahr-Eigenschaft ab.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getLetztesEichjahr() {
		return letztesEichjahr;
	}

	/**
	 * Legt den Wert der letztesEichjahr-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setLetztesEichjahr(Integer value) {
		this.letztesEichjahr = value;
	}

	/**
	 * Ruft den Wert der versorgerkreis-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getVersorgerkreis() {
		return versorgerkreis;
	}

	/**
	 * Legt den Wert der versorgerkreis-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setVersorgerkreis(JAXBElement<String> value) {
		this.versorgerkreis = value;
	}

	/**
	 * Ruft den Wert der wasseranschlussDatum-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public JAXBElement<XMLGregorianCalendar> getWasseranschlussDatum() {
		return wasseranschlussDatum;
	}

	/**
	 * Legt den Wert der wasseranschlussDatum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public void setWasseranschlussDatum(JAXBElement<XMLGregorianCalendar> value) {
		this.wasseranschlussDatum = value;
	}

	/**
	 * Ruft den Wert der wassergenossenschaft-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getWassergenossenschaft() {
		return wassergenossenschaft;
	}

	/**
	 * Legt den Wert der wassergenossenschaft-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setWassergenossenschaft(JAXBElement<String> value) {
		this.wassergenossenschaft = value;
	}

	/**
	 * Ruft den Wert der zaehlernummer-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getZaehlernummer() {
		return zaehlernummer;
	}

	/**
	 * Legt den Wert der zaehlernummer-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setZaehlernummer(JAXBElement<String> value) {
		this.zaehlernummer = value;
	}

	/**
	 * Ruft den Wert der zaehlerverbraeuche-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link ArrayOfZaehlerstand0112 }{@code >}
	 *
	 */
	public JAXBElement<ArrayOfZaehlerstand0112> getZaehlerverbraeuche() {
		// To reach the readings, null-check the wrapper and then its value before going into the
		// list.
		return zaehlerverbraeuche;
	}

	/**
	 * Legt den Wert der zaehlerverbraeuche-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link ArrayOfZaehlerstand0112 }{@code >}
	 *
	 */
	public void setZaehlerverbraeuche(JAXBElement<ArrayOfZaehlerstand0112> value) {
		this.zaehlerverbraeuche = value;
	}

	/**
	 * Ruft den Wert der zahlerEinbauDatum-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public JAXBElement<XMLGregorianCalendar> getZahlerEinbauDatum() {
		return zahlerEinbauDatum;
	}

	/**
	 * Legt den Wert der zahlerEinbauDatum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public void setZahlerEinbauDatum(JAXBElement<XMLGregorianCalendar> value) {
		this.zahlerEinbauDatum = value;
	}

}
