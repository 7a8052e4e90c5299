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
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterien_03_01Result" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "findAbgabenByKriterien0301Result" })
@XmlRootElement(name = "FindAbgabenByKriterien_03_01Response")
public class FindAbgabenByKriterien0301Response {

	// The result is held as a JAXBElement rather than a plain object so an absent element (null
	// field) can be told apart from one sent with xsi:nil. Renaming the element or namespace
	// breaks unmarshalling of service replies.
	@XmlElementRef(name = "FindAbgabenByKriterien_03_01Result", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301> findAbgabenByKriterien0301Result;

	/**
	 * Gets the value of the findAbgabenByKriterien0301Result property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0301 }{@code >}
	 */
	public JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301> getFindAbgabenByKriterien0301Result() {
		// Returns null when the reply carried no result element; callers must check before calling
		// getValue.
		return findAbgabenByKriterien0301Result;
	}

	/**
	 * Sets the value of the findAbgabenByKriterien0301Result property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp0301 }{@code >}
	 */
	public void setFindAbgabenByKriterien0301Result(final JAXBElement<FindSteuerobjektAbgabenByKriterienResp0301> value) {
		// Passing null drops the element from the marshalled XML entirely, since the schema allows
		// zero occurrences.
		this.findAbgabenByKriterien0301Result = value;
	}

}
