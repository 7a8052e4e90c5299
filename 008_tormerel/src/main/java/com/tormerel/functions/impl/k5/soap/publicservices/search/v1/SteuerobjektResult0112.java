package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Diese Rückgabe enthält sowohl das Modell des Kunden wie auch den Steuerobjekten.
 * 
 * <p>
 * Java class for SteuerobjektResult_01_12 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SteuerobjektResult_01_12"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Kunde" type="{http://www.k-5.at/publicservices/search}Person_01_09" minOccurs="0"/&gt;
 *         &lt;element name="Steuerobjekte" type="{http://www.k-5.at/publicservices/search}ArrayOfSteuerobjekt_01_12" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SteuerobjektResult_01_12", propOrder = { "kunde", "steuerobjekte" })
public class SteuerobjektResult0112 {

	// Kunde stays Person0109 while the list moves to the 01_12 array, so this result mixes two
	// versions.
	@XmlElementRef(name = "Kunde", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Person0109> kunde;
	// Null means absent, which differs from an empty ArrayOfSteuerobjekt0112.
	@XmlElementRef(name = "Steuerobjekte", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfSteuerobjekt0112> steuerobjekte;

	/**
	 * Gets the value of the kunde property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link Person0109 }{@code >}
	 * 
	 */
	public JAXBElement<Person0109> getKunde() {
		// Returns null when Kunde was missing.
		return kunde;
	}

	/**
	 * Sets the value of the kunde property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *        {@link Person0109 }{@code >}
	 * 
	 */
	public void setKunde(JAXBElement<Person0109> value) {
		this.kunde = value;
	}

	/**
	 * Gets the value of the steuerobjekte property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link ArrayOfSteuerobjekt0112 }{@code >}
	 * 
	 */
	public JAXBElement<ArrayOfSteuerobjekt0112> getSteuerobjekte() {
		// Returns null when the list element was absent.
		return steuerobjekte;
	}

	/**
	 * Sets the value of the steuerobjekte property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link ArrayOfSteuerobjekt0112 }{@code >}
	 * 
	 */
	public void setSteuerobjekte(JAXBElement<ArrayOfSteuerobjekt0112> value) {
		// Null omits Steuerobjekte when marshalling.
		this.steuerobjekte = value;
	}

}
