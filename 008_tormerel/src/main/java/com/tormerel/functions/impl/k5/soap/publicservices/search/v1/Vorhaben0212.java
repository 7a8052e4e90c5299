package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für Vorhaben_02_12 complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Vorhaben_02_12"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Bezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Erlauterung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Sortierfolge" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="Vorhaben" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="VorhabensCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="WirksamAbJahr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="WirksamBisJahr" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Vorhaben_02_12", propOrder = { "bezeichnung", "erlauterung", "sortierfolge", "vorhaben",
        "vorhabensCode", "wirksamAbJahr", "wirksamBisJahr" })
public class Vorhaben0212 {

	// Field order in propOrder decides the element order on output, so a new field must be added
	// to both the list and the class.
	@XmlElementRef(name = "Bezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> bezeichnung;
	@XmlElementRef(name = "Erlauterung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> erlauterung;
	// Unlike its neighbours this is a plain element, not a wrapper, so absent and nil both read
	// back as null and a null value is never written as nil.
	@XmlElement(name = "Sortierfolge")
	protected Integer sortierfolge;
	@XmlElementRef(name = "Vorhaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> vorhaben;
	@XmlElementRef(name = "VorhabensCode", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> vorhabensCode;
	// Wrapped Integer: a null wrapper means no year was sent, while a wrapper holding null means
	// the year was sent as nil.
	@XmlElementRef(name = "WirksamAbJahr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Integer> wirksamAbJahr;
	// Same wrapped form as WirksamAbJahr, so code that compares the two years has to unwrap and
	// null-check both sides.
	@XmlElementRef(name = "WirksamBisJahr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Integer> wirksamBisJahr;

	/**
	 * Ruft den Wert der bezeichnung-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getBezeichnung() {
		return bezeichnung;
	}

	/**
	 * Legt den Wert der bezeichnung-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setBezeichnung(JAXBElement<String> value) {
		this.bezeichnung = value;
	}

	/**
	 * Ruft den Wert der erlauterung-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getErlauterung() {
		return erlauterung;
	}

	/**
	 * Legt den Wert der erlauterung-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setErlauterung(JAXBElement<String> value) {
		this.erlauterung = value;
	}

	/**
	 * Ruft den Wert der sortierfolge-Eigenschaft ab.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getSortierfolge() {
		// Null when the element was missing; unboxing it straight to int throws
		// NullPointerException.
		return sortierfolge;
	}

	/**
	 * Legt den Wert der sortierfolge-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setSortierfolge(Integer value) {
		this.sortierfolge = value;
	}

	/**
	 * Ruft den Wert der vorhaben-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getVorhaben() {
		return vorhaben;
	}

	/**
	 * Legt den Wert der vorhaben-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setVorhaben(JAXBElement<String> value) {
		this.vorhaben = value;
	}

	/**
	 * Ruft den Wert der vorhabensCode-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getVorhabensCode() {
		return vorhabensCode;
	}

	/**
	 * Legt den Wert der vorhabensCode-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setVorhabensCode(JAXBElement<String> value) {
		this.vorhabensCode = value;
	}

	/**
	 * Ruft den Wert der wirksamAbJahr-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 *
	 */
	public JAXBElement<Integer> getWirksamAbJahr() {
		// Read the year with getValue() only after checking the wrapper for null, and then check
		// the value for null too.
		return wirksamAbJahr;
	}

	/**
	 * Legt den Wert der wirksamAbJahr-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 *
	 */
	public void setWirksamAbJahr(JAXBElement<Integer> value) {
		this.wirksamAbJahr = value;
	}

	/**
	 * Ruft den Wert der wirksamBisJahr-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 *
	 */
	public JAXBElement<Integer> getWirksamBisJahr() {
		return wirksamBisJahr;
	}

	/**
	 * Legt den Wert der wirksamBisJahr-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 *
	 */
	public void setWirksamBisJahr(JAXBElement<Integer> value) {
		this.wirksamBisJahr = value;
	}

}
