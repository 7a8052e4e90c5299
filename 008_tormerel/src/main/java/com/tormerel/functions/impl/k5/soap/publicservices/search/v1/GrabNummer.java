package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GrabNummer complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten fest, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="GrabNummer"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Friedhof" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Grab" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Grabart" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Gruppe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Reihe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Verstorbene" type="{http://www.k-5.at/publicservices/search}ArrayOfVerstorbener" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GrabNummer", propOrder = {
		"friedhof",
		"grab",
		"grabart",
		"gruppe",
		"reihe",
		"verstorbene"
})
@XmlSeeAlso({
		// Registers the subtype with the JAXB context, so a GrabNummer reference can carry a
		// GrabNummer_01_09 instance through xsi:type. Without this, the subtype would only be
		// known if it were reached some other way.
		GrabNummer0109.class
})
public class GrabNummer {

	// Every element in this type is optional, and each is wrapped so that an omitted element can
	// be told apart from an explicit nil. The subclass appends FriedhofID after all of these,
	// following schema extension order.
	@XmlElementRef(name = "Friedhof", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> friedhof;

	// The element name Grab inside GrabNummer is a plain string here. It is not the Grab complex
	// type defined elsewhere in this package.
	@XmlElementRef(name = "Grab", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> grab;

	@XmlElementRef(name = "Grabart", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> grabart;

	@XmlElementRef(name = "Gruppe", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> gruppe;

	@XmlElementRef(name = "Reihe", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> reihe;

	// Nested list of deceased persons. Null when the element was absent; a nil wrapper when the
	// service sent it as nil.
	@XmlElementRef(name = "Verstorbene", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfVerstorbener> verstorbene;

	/**
	 * Ruft den Wert der friedhof-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getFriedhof() {
		// Returns the field directly. Callers should null-check it before calling getValue().
		return friedhof;
	}

	/**
	 * Legt den Wert der friedhof-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setFriedhof(JAXBElement<String> value) {
		friedhof = value;
	}

	/**
	 * Ruft den Wert der grab-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getGrab() {
		return grab;
	}

	/**
	 * Legt den Wert der grab-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setGrab(JAXBElement<String> value) {
		grab = value;
	}

	/**
	 * Ruft den Wert der grabart-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getGrabart() {
		return grabart;
	}

	/**
	 * Legt den Wert der grabart-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setGrabart(JAXBElement<String> value) {
		grabart = value;
	}

	/**
	 * Ruft den Wert der gruppe-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getGruppe() {
		return gruppe;
	}

	/**
	 * Legt den Wert der gruppe-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setGruppe(JAXBElement<String> value) {
		gruppe = value;
	}

	/**
	 * Ruft den Wert der reihe-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getReihe() {
		return reihe;
	}

	/**
	 * Legt den Wert der reihe-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setReihe(JAXBElement<String> value) {
		reihe = value;
	}

	/**
	 * Ruft den Wert der verstorbene-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link ArrayOfVerstorbener }{@code >}
	 */
	public JAXBElement<ArrayOfVerstorbener> getVerstorbene() {
		return verstorbene;
	}

	/**
	 * Legt den Wert der verstorbene-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link ArrayOfVerstorbener }{@code >}
	 */
	public void setVerstorbene(JAXBElement<ArrayOfVerstorbener> value) {
		verstorbene = value;
	}

}
