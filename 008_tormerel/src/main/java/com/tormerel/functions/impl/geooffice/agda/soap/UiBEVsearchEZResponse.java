package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The root element name ui_BEVsearchEZResponse has an underscore, so it differs from the class
 * name and must stay as written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "uiBEVsearchEZResult" })
@XmlRootElement(name = "ui_BEVsearchEZResponse")
public class UiBEVsearchEZResponse {

	// required affects only the generated schema, so this can still be null after unmarshalling a
	// reply without the element.
	@XmlElement(name = "ui_BEVsearchEZResult", required = true)
	protected JsonTest uiBEVsearchEZResult;

	/**
	 * Gets the value of the uiBEVsearchEZResult property.
	 * 
	 * @return possible object is {@link JsonTest }
	 * 
	 */
	public JsonTest getUiBEVsearchEZResult() {
		return uiBEVsearchEZResult;
	}

	/**
	 * Sets the value of the uiBEVsearchEZResult property.
	 * 
	 * @param value allowed object is {@link JsonTest }
	 * 
	 */
	public void setUiBEVsearchEZResult(JsonTest value) {
		this.uiBEVsearchEZResult = value;
	}

}
