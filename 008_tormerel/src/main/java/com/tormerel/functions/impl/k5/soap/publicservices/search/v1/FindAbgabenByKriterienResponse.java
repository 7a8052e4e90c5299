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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterienResult" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "findAbgabenByKriterienResult" })
@XmlRootElement(name = "FindAbgabenByKriterienResponse")
public class FindAbgabenByKriterienResponse {

	// This is the unversioned result, held in a response type separate from the 03_xx versions. A
	// null field means the reply had no result element.
	@XmlElementRef(name = "FindAbgabenByKriterienResult", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindSteuerobjektAbgabenByKriterienResp> findAbgabenByKriterienResult;

	/**
	 * Gets the value of the findAbgabenByKriterienResult property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp }{@code >}
	 */
	public JAXBElement<FindSteuerobjektAbgabenByKriterienResp> getFindAbgabenByKriterienResult() {
		// Returns null when the result element is missing; check it before calling getValue.
		return findAbgabenByKriterienResult;
	}

	/**
	 * Sets the value of the findAbgabenByKriterienResult property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienResp }{@code >}
	 */
	public void setFindAbgabenByKriterienResult(final JAXBElement<FindSteuerobjektAbgabenByKriterienResp> value) {
		// Null omits the element when marshalling.
		this.findAbgabenByKriterienResult = value;
	}

}
