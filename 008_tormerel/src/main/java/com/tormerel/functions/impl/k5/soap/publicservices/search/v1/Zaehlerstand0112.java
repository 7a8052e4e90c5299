package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java-Klasse für Zaehlerstand_01_12 complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Zaehlerstand_01_12"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Ablesekennzeichen" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Anfangsstand" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/&gt;
 *         &lt;element name="AnfangsstandsDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="Endstand" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/&gt;
 *         &lt;element name="EndstandsDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="Verbrauch" type="{http://www.w3.org/2001/XMLSchema}decimal" minOccurs="0"/&gt;
 *         &lt;element name="Zaehlernummer" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Zeitraum" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ZwischenAblesung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Zaehlerstand_01_12", propOrder = { "ablesekennzeichen", "anfangsstand", "anfangsstandsDatum",
		"endstand", "endstandsDatum", "verbrauch", "zaehlernummer", "zeitraum", "zwischenAblesung" })
public class Zaehlerstand0112 {

	// Mixed mapping: some fields are wrapped and others are plain, following how each element is
	// declared in the schema, so a null check looks different for each kind.
	@XmlElementRef(name = "Ablesekennzeichen", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> ablesekennzeichen;
	// Readings are kept exactly as BigDecimal; "Verbrauch" arrives as its own element and is not
	// computed from the start and end readings here.
	@XmlElement(name = "Anfangsstand")
	protected BigDecimal anfangsstand;
	// Plain dateTime with no wrapper, unlike EndstandsDatum, so a nil start date cannot be told
	// apart from a missing one.
	@XmlElement(name = "AnfangsstandsDatum")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar anfangsstandsDatum;
	@XmlElement(name = "Endstand")
	protected BigDecimal endstand;
	// Wrapped, unlike AnfangsstandsDatum, so absent and nil can be told apart only for the end
	// date.
	@XmlElementRef(name = "EndstandsDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> endstandsDatum;
	// Used as sent: no check is made that it equals the end reading minus the start reading, e.g.
	// 150.5 - 120.0 = 30.5.
	@XmlElement(name = "Verbrauch")
	protected BigDecimal verbrauch;
	@XmlElementRef(name = "Zaehlernummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> zaehlernummer;
	@XmlElementRef(name = "Zeitraum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> zeitraum;
	@XmlElementRef(name = "ZwischenAblesung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> zwischenAblesung;

	/**
	 * Ruft den Wert der ablesekennzeichen-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getAblesekennzeichen() {
		return ablesekennzeichen;
	}

	/**
	 * Legt den Wert der ablesekennzeichen-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setAblesekennzeichen(JAXBElement<String> value) {
		this.ablesekennzeichen = value;
	}

	/**
	 * Ruft den Wert der anfangsstand-Eigenschaft ab.
	 *
	 * @return possible object is {@link BigDecimal }
	 *
	 */
	public BigDecimal getAnfangsstand() {
		return anfangsstand;
	}

	/**
	 * Legt den Wert der anfangsstand-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link BigDecimal }
	 *
	 */
	public void setAnfangsstand(BigDecimal value) {
		this.anfangsstand = value;
	}

	/**
	 * Ruft den Wert der anfangsstandsDatum-Eigenschaft ab.
	 *
	 * @return possible object is {@link XMLGregorianCalendar }
	 *
	 */
	public XMLGregorianCalendar getAnfangsstandsDatum() {
		return anfangsstandsDatum;
	}

	/**
	 * Legt den Wert der anfangsstandsDatum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 *
	 */
	public void setAnfangsstandsDatum(XMLGregorianCalendar value) {
		this.anfangsstandsDatum = value;
	}

	/**
	 * Ruft den Wert der endstand-Eigenschaft ab.
	 *
	 * @return possible object is {@link BigDecimal }
	 *
	 */
	public BigDecimal getEndstand() {
		return endstand;
	}

	/**
	 * Legt den Wert der endstand-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link BigDecimal }
	 *
	 */
	public void setEndstand(BigDecimal value) {
		this.endstand = value;
	}

	/**
	 * Ruft den Wert der endstandsDatum-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public JAXBElement<XMLGregorianCalendar> getEndstandsDatum() {
		return endstandsDatum;
	}

	/**
	 * Legt den Wert der endstandsDatum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public void setEndstandsDatum(JAXBElement<XMLGregorianCalendar> value) {
		this.endstandsDatum = value;
	}

	/**
	 * Ruft den Wert der verbrauch-Eigenschaft ab.
	 *
	 * @return possible object is {@link BigDecimal }
	 *
	 */
	public BigDecimal getVerbrauch() {
		// Null if the element was missing; compare values with compareTo, since equals is
		// sensitive to scale.
		return verbrauch;
	}

	/**
	 * Legt den Wert der verbrauch-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link BigDecimal }
	 *
	 */
	public void setVerbrauch(BigDecimal value) {
		this.verbrauch = value;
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
	 * Ruft den Wert der zeitraum-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getZeitraum() {
		return zeitraum;
	}

	/**
	 * Legt den Wert der zeitraum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setZeitraum(JAXBElement<String> value) {
		this.zeitraum = value;
	}

	/**
	 * Ruft den Wert der zwischenAblesung-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getZwischenAblesung() {
		return zwischenAblesung;
	}

	/**
	 * Legt den Wert der zwischenAblesung-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setZwischenAblesung(JAXBElement<String> value) {
		this.zwischenAblesung = value;
	}

}
