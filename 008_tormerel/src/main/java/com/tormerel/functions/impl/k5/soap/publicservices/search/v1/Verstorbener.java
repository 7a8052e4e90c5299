package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java-Klasse für Verstorbener complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Verstorbener"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Beerdigungsdatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="Exhumierungsdatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="GeburtsDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="Lage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Nachname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="TodesDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="Vorname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Verstorbener", propOrder = { "beerdigungsdatum", "exhumierungsdatum", "geburtsDatum", "lage",
		"nachname", "todesDatum", "vorname" })
public class Verstorbener {

	// Wrapped in JAXBElement so a missing element (field null) differs from an element sent as nil
	// (wrapper present, value null); the name and namespace must match the schema or the value is
	// silently dropped on unmarshal.
	@XmlElementRef(name = "Beerdigungsdatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> beerdigungsdatum;
	// Same rule as the other wrapped fields: null here means the element was absent, while a
	// wrapper with a null value writes an explicit nil element.
	@XmlElementRef(name = "Exhumierungsdatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> exhumierungsdatum;
	// The element name keeps the capital D in "GeburtsDatum"; renaming it to match the Java field
	// would break the mapping to the schema.
	@XmlElementRef(name = "GeburtsDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> geburtsDatum;
	// Plain string content; an empty string inside the wrapper is a present but empty element, not
	// the same as null.
	@XmlElementRef(name = "Lage", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> lage;
	@XmlElementRef(name = "Nachname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> nachname;
	// The element name is "TodesDatum" with a capital D, unlike "Beerdigungsdatum"; each name must
	// stay exactly as the schema spells it.
	@XmlElementRef(name = "TodesDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> todesDatum;
	@XmlElementRef(name = "Vorname", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> vorname;

	/**
	 * Ruft den Wert der beerdigungsdatum-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public JAXBElement<XMLGregorianCalendar> getBeerdigungsdatum() {
		// Returns the stored wrapper itself, so changes made through it show up in this object.
		return beerdigungsdatum;
	}

	/**
	 * Legt den Wert der beerdigungsdatum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public void setBeerdigungsdatum(JAXBElement<XMLGregorianCalendar> value) {
		// No check is done; passing null removes the element from the output altogether.
		this.beerdigungsdatum = value;
	}

	/**
	 * Ruft den Wert der exhumierungsdatum-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public JAXBElement<XMLGregorianCalendar> getExhumierungsdatum() {
		return exhumierungsdatum;
	}

	/**
	 * Legt den Wert der exhumierungsdatum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public void setExhumierungsdatum(JAXBElement<XMLGregorianCalendar> value) {
		this.exhumierungsdatum = value;
	}

	/**
	 * Ruft den Wert der geburtsDatum-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public JAXBElement<XMLGregorianCalendar> getGeburtsDatum() {
		return geburtsDatum;
	}

	/**
	 * Legt den Wert der geburtsDatum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public void setGeburtsDatum(JAXBElement<XMLGregorianCalendar> value) {
		this.geburtsDatum = value;
	}

	/**
	 * Ruft den Wert der lage-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getLage() {
		return lage;
	}

	/**
	 * Legt den Wert der lage-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setLage(JAXBElement<String> value) {
		this.lage = value;
	}

	/**
	 * Ruft den Wert der nachname-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getNachname() {
		return nachname;
	}

	/**
	 * Legt den Wert der nachname-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setNachname(JAXBElement<String> value) {
		this.nachname = value;
	}

	/**
	 * Ruft den Wert der todesDatum-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public JAXBElement<XMLGregorianCalendar> getTodesDatum() {
		return todesDatum;
	}

	/**
	 * Legt den Wert der todesDatum-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link XMLGregorianCalendar }{@code >}
	 *
	 */
	public void setTodesDatum(JAXBElement<XMLGregorianCalendar> value) {
		this.todesDatum = value;
	}

	/**
	 * Ruft den Wert der vorname-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getVorname() {
		return vorname;
	}

	/**
	 * Legt den Wert der vorname-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setVorname(JAXBElement<String> value) {
		this.vorname = value;
	}

}
