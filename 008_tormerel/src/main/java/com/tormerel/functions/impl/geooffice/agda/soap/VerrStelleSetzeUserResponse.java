/*
 * Binds the VerrStelleSetzeUserResponse element, which carries one boolean
 * VerrStelleSetzeUserResult child.
 */
package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "verrStelleSetzeUserResult" })
@XmlRootElement(name = "VerrStelleSetzeUserResponse")
public class VerrStelleSetzeUserResponse {

	// As a primitive boolean this element is always marshalled. A missing element unmarshals to
	// false, which looks the same as an explicit false.
	@XmlElement(name = "VerrStelleSetzeUserResult")
	protected boolean verrStelleSetzeUserResult;

	/**
	 * Gets the value of the verrStelleSetzeUserResult property.
	 * 
	 */
	public boolean isVerrStelleSetzeUserResult() {
		return verrStelleSetzeUserResult;
	}

	/**
	 * Sets the value of the verrStelleSetzeUserResult property.
	 * 
	 */
	public void setVerrStelleSetzeUserResult(boolean value) {
		this.verrStelleSetzeUserResult = value;
	}

}
