package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindAbgabenByKriterienReq complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindAbgabenByKriterienReq"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindSteuerobjekteByKriterienReq"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}AbgabeNr" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}AbgabenBezeichnung" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}Abrechnungskennziffer" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindAbgabenByKriterienReq", propOrder = {
		"abgabeNr",
		"abgabenBezeichnung",
		"abrechnungskennziffer"
})
@XmlSeeAlso({
		// Registers the subclass so JAXB knows it when marshalling. An instance of the subclass
		// placed in a field typed with this class is then written with an xsi:type attribute.
		// Removing the entry breaks that.
		FindAbgabenByKriterienReq0112.class
})
public class FindAbgabenByKriterienReq
		extends FindSteuerobjekteByKriterienReq {

	// All three criteria are optional JAXBElements. A null field means the criterion is not sent,
	// while an element with a nil value is sent as xsi:nil. The propOrder above fixes their order
	// after the inherited base elements.
	@XmlElementRef(name = "AbgabeNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Short> abgabeNr;

	@XmlElementRef(name = "AbgabenBezeichnung", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> abgabenBezeichnung;

	@XmlElementRef(name = "Abrechnungskennziffer", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> abrechnungskennziffer;

	/**
	 * Gets the value of the abgabeNr property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link Short }{@code >}
	 */
	public JAXBElement<Short> getAbgabeNr() {
		// Null means the criterion was not set; the Short payload limits values to the range from
		// -32768 to 32767.
		return abgabeNr;
	}

	/**
	 * Sets the value of the abgabeNr property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link Short }{@code >}
	 */
	public void setAbgabeNr(final JAXBElement<Short> value) {
		// The value is stored as given; nothing here checks the number's range beyond the Short
		// type.
		this.abgabeNr = value;
	}

	/**
	 * Gets the value of the abgabenBezeichnung property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getAbgabenBezeichnung() {
		// Null means no description criterion was set.
		return abgabenBezeichnung;
	}

	/**
	 * Sets the value of the abgabenBezeichnung property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setAbgabenBezeichnung(final JAXBElement<String> value) {
		// Stored as given, with no trimming or length check.
		this.abgabenBezeichnung = value;
	}

	/**
	 * Gets the value of the abrechnungskennziffer property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getAbrechnungskennziffer() {
		// Null means this criterion was not set.
		return abrechnungskennziffer;
	}

	/**
	 * Sets the value of the abrechnungskennziffer property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setAbrechnungskennziffer(final JAXBElement<String> value) {
		// Stored as given; a null value omits the element.
		this.abrechnungskennziffer = value;
	}

}
