package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The one propOrder entry must equal the Java field name, not the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "statusCodesResult" })
@XmlRootElement(name = "StatusCodesResponse")
public class StatusCodesResponse {

	// An explicit name is needed because the XML element starts with a capital letter and the
	// field does not.
	@XmlElement(name = "StatusCodesResult")
	protected ArrayOfResultStatus statusCodesResult;

	/**
	 * Gets the value of the statusCodesResult property.
	 * 
	 * @return possible object is {@link ArrayOfResultStatus }
	 * 
	 */
	public ArrayOfResultStatus getStatusCodesResult() {
		// Null if the element was missing from the reply.
		return statusCodesResult;
	}

	/**
	 * Sets the value of the statusCodesResult property.
	 * 
	 * @param value allowed object is {@link ArrayOfResultStatus }
	 * 
	 */
	public void setStatusCodesResult(ArrayOfResultStatus value) {
		this.statusCodesResult = value;
	}

}
