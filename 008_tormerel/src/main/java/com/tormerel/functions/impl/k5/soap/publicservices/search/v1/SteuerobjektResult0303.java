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
 * Java class for SteuerobjektResult_03_03 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="SteuerobjektResult_03_03"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Kunde" type="{http://www.k-5.at/publicservices/search}Person_02_23" minOccurs="0"/&gt;
 *         &lt;element name="Steuerobjekte" type="{http://www.k-5.at/publicservices/search}ArrayOfSteuerobjekt_03_03" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SteuerobjektResult_03_03", propOrder = { "kunde", "steuerobjekte" })
public class SteuerobjektResult0303 {

	// Kunde here is Person0223, a different type from the Person0220 used by
	// SteuerobjektResult0301.
	@XmlElementRef(name = "Kunde", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Person0223> kunde;
	// Null means the list element was missing, not that the list was empty.
	@XmlElementRef(name = "Steuerobjekte", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<ArrayOfSteuerobjekt0303> steuerobjekte;

	/**
	 * Gets the value of the kunde property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link Person0223 }{@code >}
	 * 
	 */
	public JAXBElement<Person0223> getKunde() {
		// Returns null when Kunde was absent.
		return kunde;
	}

	/**
	 * Sets the value of the kunde property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *        {@link Person0223 }{@code >}
	 * 
	 */
	public void setKunde(JAXBElement<Person0223> value) {
		this.kunde = value;
	}

	/**
	 * Gets the value of the steuerobjekte property.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link ArrayOfSteuerobjekt0303 }{@code >}
	 * 
	 */
	public JAXBElement<ArrayOfSteuerobjekt0303> getSteuerobjekte() {
		// Returns null when the Steuerobjekte element was absent.
		return steuerobjekte;
	}

	/**
	 * Sets the value of the steuerobjekte property.
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}
	 *              {@link ArrayOfSteuerobjekt0303 }{@code >}
	 * 
	 */
	public void setSteuerobjekte(JAXBElement<ArrayOfSteuerobjekt0303> value) {
		// Null drops the element from the output.
		this.steuerobjekte = value;
	}

}
