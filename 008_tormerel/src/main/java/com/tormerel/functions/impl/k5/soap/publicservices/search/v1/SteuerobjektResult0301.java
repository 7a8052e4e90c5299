package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Diese Rückgabe enthält sowohl das Modell des Kunden wie auch die Steuerobjekte.
 * 
 * <p>
 * Java class for SteuerobjektResult_03_01 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SteuerobjektResult_03_01"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Kunde" type="{http://www.k-5.at/publicservices/search}Person_02_20" minOccurs="0"/&gt;
 *         &lt;element name="Steuerobjekte" type="{http://www.k-5.at/publicservices/search}ArrayOfSteuerobjekt_03_01" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SteuerobjektResult_03_01", propOrder = { "kunde", "steuerobjekte" })
public class SteuerobjektResult0301 {

	// Kunde is still Person0220, but the list is the 03_01 version.
	@XmlElementRef(name = "Kunde", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Person0220> kunde;
	// Null means the list element was absent.
	@XmlElementRef(name = "Steuerobjekte", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfSteuerobjekt0301> steuerobjekte;

	/**
	 * Gets the value of the kunde property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link Person0220 }{@code >}
	 * 
	 */
	public JAXBElement<Person0220> getKunde() {
		// Returns null when there was no Kunde element.
		return kunde;
	}

	/**
	 * Sets the value of the kunde property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *        {@link Person0220 }{@code >}
	 * 
	 */
	public void setKunde(JAXBElement<Person0220> value) {
		this.kunde = value;
	}

	/**
	 * Gets the value of the steuerobjekte property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link ArrayOfSteuerobjekt0301 }{@code >}
	 * 
	 */
	public JAXBElement<ArrayOfSteuerobjekt0301> getSteuerobjekte() {
		// Returns null when the list element was missing.
		return steuerobjekte;
	}

	/**
	 * Sets the value of the steuerobjekte property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link ArrayOfSteuerobjekt0301 }{@code >}
	 * 
	 */
	public void setSteuerobjekte(JAXBElement<ArrayOfSteuerobjekt0301> value) {
		// Null omits Steuerobjekte when marshalling.
		this.steuerobjekte = value;
	}

}
