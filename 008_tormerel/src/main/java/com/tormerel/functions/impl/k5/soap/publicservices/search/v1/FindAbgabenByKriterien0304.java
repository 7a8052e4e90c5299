package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected
 * content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}request" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"request"
})
@XmlRootElement(name = "FindAbgabenByKriterien_03_04")
public class FindAbgabenByKriterien0304 {

	// Same payload type as the 03_03 operation; only the root element name differs, so the two
	// wrappers are not interchangeable on the wire.
	@XmlElementRef(name = "request", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindAbgabenByKriterienRequest0300> request;

	/**
	 * Gets the value of the request property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0300 }{@code >}
	 */
	public JAXBElement<FindAbgabenByKriterienRequest0300> getRequest() {
		// Null means the request element was absent.
		return request;
	}

	/**
	 * Sets the value of the request property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienRequest0300 }{@code >}
	 */
	public void setRequest(final JAXBElement<FindAbgabenByKriterienRequest0300> value) {
		// A null value leaves the request element out of the marshalled body.
		this.request = value;
	}

}
