package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindAbgabenByKriterienReq_01_12 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindAbgabenByKriterienReq_01_12"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterienReq"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}AbgerechneteZaehlerstaendeAb" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}Zaehlernummer" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindAbgabenByKriterienReq_01_12", propOrder = {
		"abgerechneteZaehlerstaendeAb",
		"zaehlernummer"
})
@XmlSeeAlso({
		// Lets JAXB resolve the 02_02 subclass through this type, so deeper request versions can
		// be sent where this type is declared.
		FindAbgabenByKriterienRequest0202.class
})
public class FindAbgabenByKriterienReq0112
		extends FindAbgabenByKriterienReq {

	// Both fields extend the inherited criteria and are written after them, in the propOrder given
	// above. Null leaves an element out.
	@XmlElementRef(name = "AbgerechneteZaehlerstaendeAb", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Integer> abgerechneteZaehlerstaendeAb;

	// The meter number is carried as a String, so leading zeros survive the round trip.
	@XmlElementRef(name = "Zaehlernummer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> zaehlernummer;

	/**
	 * Gets the value of the abgerechneteZaehlerstaendeAb property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getAbgerechneteZaehlerstaendeAb() {
		// Null means the criterion was not set.
		return abgerechneteZaehlerstaendeAb;
	}

	/**
	 * Sets the value of the abgerechneteZaehlerstaendeAb property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setAbgerechneteZaehlerstaendeAb(final JAXBElement<Integer> value) {
		// Stored without any range check.
		this.abgerechneteZaehlerstaendeAb = value;
	}

	/**
	 * Gets the value of the zaehlernummer property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getZaehlernummer() {
		// Null means no meter number was given.
		return zaehlernummer;
	}

	/**
	 * Sets the value of the zaehlernummer property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setZaehlernummer(final JAXBElement<String> value) {
		// Stored as given; null omits the element.
		this.zaehlernummer = value;
	}

}
