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
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}kriterien" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "kriterien" })
@XmlRootElement(name = "FindAbgabenByKriterienWithBetrNrTarifNr")
public class FindAbgabenByKriterienWithBetrNrTarifNr {

	// The field is declared with the base request type, so a subclass instance such as
	// FindAbgabenByKriterienReq0112 can be set. JAXB then writes it with xsi:type, relying on the
	// XmlSeeAlso chain.
	@XmlElementRef(name = "kriterien", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<FindAbgabenByKriterienReq> kriterien;

	/**
	 * Gets the value of the kriterien property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq }{@code >}
	 */
	public JAXBElement<FindAbgabenByKriterienReq> getKriterien() {
		// Null means the kriterien element was absent.
		return kriterien;
	}

	/**
	 * Sets the value of the kriterien property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link FindAbgabenByKriterienReq }{@code >}
	 */
	public void setKriterien(final JAXBElement<FindAbgabenByKriterienReq> value) {
		// Accepts any subclass wrapped in a JAXBElement of the base type; null omits the element.
		this.kriterien = value;
	}

}
