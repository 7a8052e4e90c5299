package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for FindAbgabenByKriterienRequest_02_02 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindAbgabenByKriterienRequest_02_02"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterienReq_01_12"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}AufrolldatumBis" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}AufrolldatumVon" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}Status" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}TarifNr" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindAbgabenByKriterienRequest_02_02", propOrder = {
		"aufrolldatumBis",
		"aufrolldatumVon",
		"status",
		"tarifNr"
})
@XmlSeeAlso({
		// Registers the 02_20 subclass so JAXB can marshal it with xsi:type where this type is
		// declared. Each version in the chain registers only its direct child.
		FindAbgabenByKriterienRequest0220.class
})
public class FindAbgabenByKriterienRequest0202
		extends FindAbgabenByKriterienReq0112 {

	// The "bis" and "von" dates use XMLGregorianCalendar, so timezone and precision are kept as
	// they appear in the XML. The order in propOrder puts "bis" before "von", and that order must
	// stay as it is to match the schema sequence.
	@XmlElementRef(name = "AufrolldatumBis", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> aufrolldatumBis;

	// Nothing here checks that this date falls on or before aufrolldatumBis.
	@XmlElementRef(name = "AufrolldatumVon", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<XMLGregorianCalendar> aufrolldatumVon;

	// Status is a schema-bound type; unmarshalling fails for values it does not declare.
	@XmlElementRef(name = "Status", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Status> status;

	// The tariff number is a String, so its formatting and leading zeros are kept.
	@XmlElementRef(name = "TarifNr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> tarifNr;

	/**
	 * Gets the value of the aufrolldatumBis property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public JAXBElement<XMLGregorianCalendar> getAufrolldatumBis() {
		// Null means no upper date bound was sent.
		return aufrolldatumBis;
	}

	/**
	 * Sets the value of the aufrolldatumBis property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public void setAufrolldatumBis(final JAXBElement<XMLGregorianCalendar> value) {
		// Stored as given; the calendar is not copied, so later changes by the caller show up
		// here.
		this.aufrolldatumBis = value;
	}

	/**
	 * Gets the value of the aufrolldatumVon property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public JAXBElement<XMLGregorianCalendar> getAufrolldatumVon() {
		// Null means no lower date bound was sent.
		return aufrolldatumVon;
	}

	/**
	 * Sets the value of the aufrolldatumVon property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
	 */
	public void setAufrolldatumVon(final JAXBElement<XMLGregorianCalendar> value) {
		// Stored as given, with no ordering check against the upper bound.
		this.aufrolldatumVon = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link Status }{@code >}
	 */
	public JAXBElement<Status> getStatus() {
		// Null means no status criterion was set.
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link Status }{@code >}
	 */
	public void setStatus(final JAXBElement<Status> value) {
		// A null value omits the status element.
		this.status = value;
	}

	/**
	 * Gets the value of the tarifNr property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getTarifNr() {
		// Null means no tariff number was set.
		return tarifNr;
	}

	/**
	 * Sets the value of the tarifNr property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setTarifNr(final JAXBElement<String> value) {
		// Stored as given; null omits the element.
		this.tarifNr = value;
	}

}
