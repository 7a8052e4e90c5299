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
 * Java class for SteuerobjektResult_02_21 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SteuerobjektResult_02_21"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Kunde" type="{http://www.k-5.at/publicservices/search}Person_02_20" minOccurs="0"/&gt;
 *         &lt;element name="Steuerobjekte" type="{http://www.k-5.at/publicservices/search}ArrayOfSteuerobjekt_02_21" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SteuerobjektResult_02_21", propOrder = { "kunde", "steuerobjekte" })
public class SteuerobjektResult0221 {

	// Kunde keeps Person0220 while the list is the 02_21 version.
	@XmlElementRef(name = "Kunde", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Person0220> kunde;
	// Null means the list element was missing, which differs from an empty array.
	@XmlElementRef(name = "Steuerobjekte", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfSteuerobjekt0221> steuerobjekte;

	/**
	 * Gets the value of the kunde property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link Person0220 }{@code >}
	 * 
	 */
	public JAXBElement<Person0220> getKunde() {
		// Returns null when Kunde was absent.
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
	 *         {@link ArrayOfSteuerobjekt0221 }{@code >}
	 * 
	 */
	public JAXBElement<ArrayOfSteuerobjekt0221> getSteuerobjekte() {
		// Returns null when no Steuerobjekte element was present.
		return steuerobjekte;
	}

	/**
	 * Sets the value of the steuerobjekte property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link ArrayOfSteuerobjekt0221 }{@code >}
	 * 
	 */
	public void setSteuerobjekte(JAXBElement<ArrayOfSteuerobjekt0221> value) {
		// Null leaves the element out of the output.
		this.steuerobjekte = value;
	}

}
