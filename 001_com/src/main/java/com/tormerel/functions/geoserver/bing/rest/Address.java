package com.tormerel.functions.geoserver.bing.rest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The address of a Bing REST location; every part may be missing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = { "addressLine", "adminDistrict", "adminDistrict2", "countryRegion", "formattedAddress", "locality", "postalCode" })
public class Address {

	// The element names are Bing's capitalised ones and differ from the field names; only the name
	// attribute decides the binding.
	@XmlElement(name = "AddressLine")
	protected String addressLine;
	@XmlElement(name = "AdminDistrict")
	protected String adminDistrict;
	@XmlElement(name = "AdminDistrict2")
	protected String adminDistrict2;
	@XmlElement(name = "CountryRegion")
	protected String countryRegion;
	@XmlElement(name = "FormattedAddress")
	protected String formattedAddress;
	@XmlElement(name = "Locality")
	protected String locality;
	@XmlElement(name = "PostalCode")
	protected String postalCode;

	// There are no setters; JAXB fills the fields directly through field access, and any part
	// stays null when its element is absent.
	public String getAddressLine() {
		return addressLine;
	}

	public String getAdminDistrict() {
		return adminDistrict;
	}

	public String getAdminDistrict2() {
		return adminDistrict2;
	}

	public String getCountryRegion() {
		return countryRegion;
	}

	public String getFormattedAddress() {
		return formattedAddress;
	}

	public String getLocality() {
		return locality;
	}

	public String getPostalCode() {
		return postalCode;
	}

}
