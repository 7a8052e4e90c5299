package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für Vorhaben_02_24 complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Vorhaben_02_24"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Bezeichnung" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ErlauterungBu" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="ErlauterungRa" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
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
@XmlType(name = "Vorhaben_02_24", propOrder = { "bezeichnung", "erlauterungBu", "erlauterungRa", "sortierfolge",
        "vorhaben", "vorhabensCode", "wirksamAbJahr", "wirksamBisJahr" })
public class Vorhaben0224 {

	// Same layout as Vorhaben_02_12, except that the single explanation element is split here into
	// ErlauterungBu and ErlauterungRa.
	@XmlElementRef(name = "Bezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> bezeichnung;
	// The two explanation fields are separate elements; neither one falls back on the other.
	@XmlElementRef(name = "ErlauterungBu", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> erlauterungBu;
	@XmlElementRef(name = "ErlauterungRa", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> erlauterungRa;
	// Plain element with no wrapper, so null stands for both a missing and a nil Sortierfolge.
	@XmlElement(name = "Sortierfolge")
	protected Integer sortierfolge;
	@XmlElementRef(name = "Vorhaben", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> vorhaben;
	@XmlElementRef(name = "VorhabensCode", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> vorhabensCode;
	// Wrapped year; null means the element was absent, and a wrapper with a null value means the
	// year was sent as nil.
	@XmlElementRef(name = "WirksamAbJahr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Integer> wirksamAbJahr;
	// Same wrapped form as WirksamAbJahr; both need an unwrap and a null check before they can be
	// compared.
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
	 * Ruft den Wert der erlauterungBu-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getErlauterungBu() {
		return erlauterungBu;
	}

	/**
	 * Legt den Wert der erlauterungBu-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setErlauterungBu(JAXBElement<String> value) {
		this.erlauterungBu = value;
	}

	/**
	 * Ruft den Wert der erlauterungRa-Eigenschaft ab.
	 *
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public JAXBElement<String> getErlauterungRa() {
		return erlauterungRa;
	}

	/**
	 * Legt den Wert der erlauterungRa-Eigenschaft fest.
	 *
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *
	 */
	public void setErlauterungRa(JAXBElement<String> value) {
		this.erlauterungRa = value;
	}

	/**
	 * Ruft den Wert der sortierfolge-Eigenschaft ab.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getSortierfolge() {
		// May be null; unbox it to int only after a null check.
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
		// Check that the wrapper is not null before calling getValue(), and check the result for
		// null as well.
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
		// Check that the wrapper is not null before calling getValue(), and check the result for
		// null as well.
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
