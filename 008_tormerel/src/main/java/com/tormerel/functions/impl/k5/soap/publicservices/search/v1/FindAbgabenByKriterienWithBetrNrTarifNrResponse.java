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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterienWithBetrNrTarifNrResult" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "findAbgabenByKriterienWithBetrNrTarifNrResult" })
@XmlRootElement(name = "FindAbgabenByKriterienWithBetrNrTarifNrResponse")
public class FindAbgabenByKriterienWithBetrNrTarifNrResponse {

	// Carries a response type of its own, separate from the plain FindAbgabenByKriterien result,
	// so the two responses cannot be swapped. Null means the reply had no result element.
	@XmlElementRef(name = "FindAbgabenByKriterienWithBetrNrTarifNrResult", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp> findAbgabenByKriterienWithBetrNrTarifNrResult;

	/**
	 * Gets the value of the findAbgabenByKriterienWithBetrNrTarifNrResult property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp }{@code >}
	 */
	public JAXBElement<FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp> getFindAbgabenByKriterienWithBetrNrTarifNrResult() {
		// Returns null when the result element is missing; callers must check.
		return findAbgabenByKriterienWithBetrNrTarifNrResult;
	}

	/**
	 * Sets the value of the findAbgabenByKriterienWithBetrNrTarifNrResult property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp }{@code >}
	 */
	public void setFindAbgabenByKriterienWithBetrNrTarifNrResult(final JAXBElement<FindSteuerobjektAbgabenByKriterienWithBetrNrTarifNrResp> value) {
		// Null leaves the result element out when marshalling.
		this.findAbgabenByKriterienWithBetrNrTarifNrResult = value;
	}

}
