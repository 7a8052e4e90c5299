package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * FIELD access means only the field's annotation decides the XML shape. Renaming the accessors
 * changes nothing on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "statusProdukteResult" })
@XmlRootElement(name = "StatusProdukteResponse")
public class StatusProdukteResponse {

	// This maps the capitalised StatusProdukteResult element onto the lower-case field. Without
	// the name, the element would not be read.
	@XmlElement(name = "StatusProdukteResult")
    protected ArrayOfInhalteStatus statusProdukteResult;

	/**
	 * Gets the value of the statusProdukteResult property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ArrayOfInhalteStatus }
	 *     
	 */
	public ArrayOfInhalteStatus getStatusProdukteResult() {
	    // Null when the reply lacks the result element.
	    return statusProdukteResult;
	}

	/**
	 * Sets the value of the statusProdukteResult property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ArrayOfInhalteStatus }
	 *     
	 */
	public void setStatusProdukteResult(ArrayOfInhalteStatus value) {
	    this.statusProdukteResult = value;
	}

}
