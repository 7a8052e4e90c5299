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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterien_03_03Result" minOccurs="0"/>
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
		"findAbgabenByKriterien0303Result"
})
@XmlRootElement(name = "FindAbgabenByKriterien_03_03Response")
public class FindAbgabenByKriterien0303Response {

	// The element name here must match the service reply exactly; JAXB binds by name and
	// namespace, not by the Java field name.
	@XmlElementRef(name = "FindAbgabenByKriterien_03_03Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> findAbgabenByKriterien0303Result;

	/**
	 * Gets the value of the findAbgabenByKriterien0303Result property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0303 }{@code >}
	 */
	public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> getFindAbgabenByKriterien0303Result() {
		// Returns null when the reply held no result element; check before calling getValue.
		return findAbgabenByKriterien0303Result;
	}

	/**
	 * Sets the value of the findAbgabenByKriterien0303Result property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0303 }{@code >}
	 */
	public void setFindAbgabenByKriterien0303Result(final JAXBElement<FindSteuerobjektAbgabenByKriterienResp0303> value) {
		// Setting null omits the result element on marshalling, which the schema permits.
		this.findAbgabenByKriterien0303Result = value;
	}

}
