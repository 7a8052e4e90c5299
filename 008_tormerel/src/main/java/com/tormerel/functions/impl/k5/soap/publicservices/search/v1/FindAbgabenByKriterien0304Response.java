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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterien_03_04Result" minOccurs="0"/>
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
		"findAbgabenByKriterien0304Result"
})
@XmlRootElement(name = "FindAbgabenByKriterien_03_04Response")
public class FindAbgabenByKriterien0304Response {

	// The element name and namespace must match the service reply exactly for JAXB to bind the
	// result.
	@XmlElementRef(name = "FindAbgabenByKriterien_03_04Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> findAbgabenByKriterien0304Result;

	/**
	 * Gets the value of the findAbgabenByKriterien0304Result property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0304 }{@code >}
	 */
	public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> getFindAbgabenByKriterien0304Result() {
		// Returns null if the reply carried no result element; callers must check first.
		return findAbgabenByKriterien0304Result;
	}

	/**
	 * Sets the value of the findAbgabenByKriterien0304Result property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0304 }{@code >}
	 */
	public void setFindAbgabenByKriterien0304Result(final JAXBElement<FindSteuerobjektAbgabenByKriterienResp0304> value) {
		// Null drops the element from marshalled output, since the schema allows it to be absent.
		this.findAbgabenByKriterien0304Result = value;
	}

}
