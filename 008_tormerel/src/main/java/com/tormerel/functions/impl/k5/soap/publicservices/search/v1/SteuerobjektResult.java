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
 * Java class for SteuerobjektResult complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SteuerobjektResult"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Kunde" type="{http://www.k-5.at/publicservices/search}Person" minOccurs="0"/&gt;
 *         &lt;element name="Steuerobjekte" type="{http://www.k-5.at/publicservices/search}ArrayOfSteuerobjekt" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SteuerobjektResult", propOrder = { "kunde", "steuerobjekte" })
public class SteuerobjektResult {

	// Kunde is the unversioned Person type and pairs with the unversioned ArrayOfSteuerobjekt;
	// both are optional.
	@XmlElementRef(name = "Kunde", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Person> kunde;
	// Null means the Steuerobjekte element was absent, which is different from an empty list
	// wrapper.
	@XmlElementRef(name = "Steuerobjekte", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfSteuerobjekt> steuerobjekte;

	/**
	 * Gets the value of the kunde property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link Person }
	 *         {@code >}
	 * 
	 */
	public JAXBElement<Person> getKunde() {
		// Returns null when the response carried no Kunde element.
		return kunde;
	}

	/**
	 * Sets the value of the kunde property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link Person }
	 *        {@code >}
	 * 
	 */
	public void setKunde(JAXBElement<Person> value) {
		this.kunde = value;
	}

	/**
	 * Gets the value of the steuerobjekte property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link ArrayOfSteuerobjekt }{@code >}
	 * 
	 */
	public JAXBElement<ArrayOfSteuerobjekt> getSteuerobjekte() {
		// Check for null before reading the array, because the element may be missing.
		return steuerobjekte;
	}

	/**
	 * Sets the value of the steuerobjekte property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link ArrayOfSteuerobjekt }{@code >}
	 * 
	 */
	public void setSteuerobjekte(JAXBElement<ArrayOfSteuerobjekt> value) {
		// Null omits Steuerobjekte from the output.
		this.steuerobjekte = value;
	}

}
