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
@XmlRootElement(name = "FindAbgabenByKriterien_03_03")
public class FindAbgabenByKriterien0303 {

	// The request is wrapped in a JAXBElement so the marshaller can write the element name and
	// namespace given here. The payload type is the 03_00 request, the same one the 03_04
	// operation uses.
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
		// Null means no request element was present in the unmarshalled message.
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
		// A null value leaves out the request element when marshalling.
		this.request = value;
	}

}
