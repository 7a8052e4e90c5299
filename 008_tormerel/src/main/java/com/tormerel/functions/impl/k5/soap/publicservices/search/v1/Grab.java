package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java-Klasse für Grab complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten fest, der in dieser Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="Grab"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AblaufDatum" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="GrabNummern" type="{http://www.k-5.at/publicservices/search}ArrayOfGrabNummer" minOccurs="0"/&gt;
 *         &lt;element name="GrabStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Grab", propOrder = {
		"ablaufDatum",
		"grabNummern",
		"grabStatus"
})
public class Grab {

	// All three elements are optional and wrapped in JAXBElement, so each can be absent (null
	// field) or explicitly nil (a wrapper with a null value). Readers must handle both cases for
	// every getter.
	@XmlElementRef(name = "AblaufDatum", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> ablaufDatum;

	// Holds an ArrayOfGrabNummer. Grab0109 uses ArrayOfGrabNummer0109 under the same element name,
	// so the two classes are not interchangeable, even though their fields mirror each other.
	@XmlElementRef(name = "GrabNummern", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfGrabNummer> grabNummern;

	// Status is carried as a free string with no enumeration in the schema. Any value the service
	// returns is passed through unchanged.
	@XmlElementRef(name = "GrabStatus", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> grabStatus;

	/**
	 * Ruft den Wert der ablaufDatum-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public JAXBElement<XMLGregorianCalendar> getAblaufDatum() {
		// No copying is done, so changing the returned wrapper changes this object.
		return ablaufDatum;
	}

	/**
	 * Legt den Wert der ablaufDatum-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public void setAblaufDatum(JAXBElement<XMLGregorianCalendar> value) {
		ablaufDatum = value;
	}

	/**
	 * Ruft den Wert der grabNummern-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link ArrayOfGrabNummer }{@code >}
	 */
	public JAXBElement<ArrayOfGrabNummer> getGrabNummern() {
		return grabNummern;
	}

	/**
	 * Legt den Wert der grabNummern-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link ArrayOfGrabNummer }{@code >}
	 */
	public void setGrabNummern(JAXBElement<ArrayOfGrabNummer> value) {
		grabNummern = value;
	}

	/**
	 * Ruft den Wert der grabStatus-Eigenschaft ab.
	 *
	 * @return possible object is
	 * {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getGrabStatus() {
		return grabStatus;
	}

	/**
	 * Legt den Wert der grabStatus-Eigenschaft fest.
	 *
	 * @param value allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setGrabStatus(JAXBElement<String> value) {
		grabStatus = value;
	}

}
