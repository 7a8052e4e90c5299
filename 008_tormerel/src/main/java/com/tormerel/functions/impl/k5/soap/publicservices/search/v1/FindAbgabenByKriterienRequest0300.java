package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindAbgabenByKriterienRequest_03_00 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindAbgabenByKriterienRequest_03_00"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterienRequest_02_21"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}Eichjahr" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindAbgabenByKriterienRequest_03_00", propOrder = {
		"eichjahr"
})
public class FindAbgabenByKriterienRequest0300
		extends FindAbgabenByKriterienRequest0221 {

	// The leaf of the request chain, with no further subclasses registered. Eichjahr is written
	// last, after every inherited element.
	@XmlElementRef(name = "Eichjahr", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<Integer> eichjahr;

	/**
	 * Gets the value of the eichjahr property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public JAXBElement<Integer> getEichjahr() {
		// Null means no Eichjahr criterion was set.
		return eichjahr;
	}

	/**
	 * Sets the value of the eichjahr property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link Integer }{@code >}
	 */
	public void setEichjahr(final JAXBElement<Integer> value) {
		// Stored without any range check.
		this.eichjahr = value;
	}

}
