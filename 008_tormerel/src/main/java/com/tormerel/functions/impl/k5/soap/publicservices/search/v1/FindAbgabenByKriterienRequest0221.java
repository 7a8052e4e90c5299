package com.tormerel.functions.impl.k5.soap.publicservices.search.v1;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FindAbgabenByKriterienRequest_02_21 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FindAbgabenByKriterienRequest_02_21"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://www.k-5.at/publicservices/search}FindAbgabenByKriterienRequest_02_20"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.k-5.at/publicservices/search}ReferenzInfo" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindAbgabenByKriterienRequest_02_21", propOrder = {
		"referenzInfo"
})
@XmlSeeAlso({
		// Registers the 03_00 subclass, which the 03_03 and 03_04 wrappers carry as their request.
		FindAbgabenByKriterienRequest0300.class
})
public class FindAbgabenByKriterienRequest0221
		extends FindAbgabenByKriterienRequest0220 {

	// This is the only field this version adds; it is written after all inherited elements.
	@XmlElementRef(name = "ReferenzInfo", namespace = "http://www.k-5.at/publicservices/search", type = JAXBElement.class, required = false)
	protected JAXBElement<String> referenzInfo;

	/**
	 * Gets the value of the referenzInfo property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public JAXBElement<String> getReferenzInfo() {
		// Null means no reference info was set.
		return referenzInfo;
	}

	/**
	 * Sets the value of the referenzInfo property.
	 * 
	 * @param value
	 *              allowed object is
	 *              {@link JAXBElement }{@code <}{@link String }{@code >}
	 */
	public void setReferenzInfo(final JAXBElement<String> value) {
		// Stored as given; null omits the element.
		this.referenzInfo = value;
	}

}
