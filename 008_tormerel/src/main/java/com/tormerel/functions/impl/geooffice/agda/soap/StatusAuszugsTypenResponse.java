package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the field below directly, so the getter and setter play no part in the XML
 * mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "statusAuszugsTypenResult" })
@XmlRootElement(name = "StatusAuszugsTypenResponse")
public class StatusAuszugsTypenResponse {
	
	// The element name is given explicitly because the default would be the lower-case field name,
	// and the service would not match it.
	@XmlElement(name = "StatusAuszugsTypenResult")
	protected ArrayOfAuszugsTypenStatus statusAuszugsTypenResult;

	/**
	 * Gets the value of the statusAuszugsTypenResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ArrayOfAuszugsTypenStatus }
	 *     
	 */
	public ArrayOfAuszugsTypenStatus getStatusAuszugsTypenResult() {
	    // Null when the response has no StatusAuszugsTypenResult element, because the field is not
	    // marked required.
	    return statusAuszugsTypenResult;
	}

	/**
	 * Sets the value of the statusAuszugsTypenResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ArrayOfAuszugsTypenStatus }
	 *     
	 */
	public void setStatusAuszugsTypenResult(ArrayOfAuszugsTypenStatus value) {
	    this.statusAuszugsTypenResult = value;
	}

}
