package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This is the root element JAXB unmarshals the registration reply into. Its single child carries
 * the result object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "neuRegistrierungMyInterestA1Result" })
@XmlRootElement(name = "NeuRegistrierungMyInterestA1Response")
public class NeuRegistrierungMyInterestA1Response {

	// With required = true, the schema generated from this class demands the element. A reply
	// lacking it still unmarshals, and the getter then returns null.
	@XmlElement(name = "NeuRegistrierungMyInterestA1Result", required = true)
	protected OrdnerNeuBenutzerRes neuRegistrierungMyInterestA1Result;

	/**
	 * Bestimmt den Wert der neuRegistrierungMyInterestA1Result-Eigenschaft.
	 * 
	 * @return possible object is {@link OrdnerNeuBenutzerRes }
	 * 
	 */
	public OrdnerNeuBenutzerRes getNeuRegistrierungMyInterestA1Result() {
		return neuRegistrierungMyInterestA1Result;
	}

	/**
	 * Legt den Wert der neuRegistrierungMyInterestA1Result-Eigenschaft fest.
	 * 
	 * @param value allowed object is {@link OrdnerNeuBenutzerRes }
	 * 
	 */
	public void setNeuRegistrierungMyInterestA1Result(OrdnerNeuBenutzerRes value) {
		this.neuRegistrierungMyInterestA1Result = value;
	}

}
