package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindAbgabenByKriterienRequest_02_20 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindAbgabenByKriterienRequest_02_20"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterienRequest_02_02"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FirmenbuchNr" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}IBAN" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}UIDNummer" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindAbgabenByKriterienRequest_02_20", propOrder = {
		"firmenbuchNr",
		"iban",
		"uidNummer"
})
@XmlSeeAlso({
		// Registers the 02_21 subclass so it can be marshalled with xsi:type through this type.
		FindAbgabenByKriterienRequest0221.class
})
public class FindAbgabenByKriterienRequest0220
		extends FindAbgabenByKriterienRequest0202 {

	// These identifiers are held as plain Strings; nothing here checks their format. The order
	// follows propOrder: FirmenbuchNr, then IBAN, then UIDNummer.
	@XmlElementRef(name = "FirmenbuchNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> firmenbuchNr;

	// The accessors for this field are named getIBAN and setIBAN, not getIban, which matters for
	// any reflection-based mapping.
	@XmlElementRef(name = "IBAN", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> iban;

	// The accessors use the uppercase form UIDNummer.
	@XmlElementRef(name = "UIDNummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> uidNummer;

	/**
	 * Gets the value of the firmenbuchNr property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getFirmenbuchNr() {
		// Null means the criterion was not set.
		return firmenbuchNr;
	}

	/**
	 * Sets the value of the firmenbuchNr property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setFirmenbuchNr(final JAXBElement<String> value) {
		// Stored as given, with no format check.
		this.firmenbuchNr = value;
	}

	/**
	 * Gets the value of the iban property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getIBAN() {
		// Null means no IBAN criterion was sent.
		return iban;
	}

	/**
	 * Sets the value of the iban property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setIBAN(final JAXBElement<String> value) {
		// Stored without any check of spacing or case.
		this.iban = value;
	}

	/**
	 * Gets the value of the uidNummer property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getUIDNummer() {
		// Null means no UID criterion was sent.
		return uidNummer;
	}

	/**
	 * Sets the value of the uidNummer property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setUIDNummer(final JAXBElement<String> value) {
		// Stored as given; null omits the element.
		this.uidNummer = value;
	}

}
