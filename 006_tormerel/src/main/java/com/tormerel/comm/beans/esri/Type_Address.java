package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every part is an optional attribute and null parts are not written. Postal and countryCode are
 * strings, so leading zeros survive.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_address", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Address extends AJAXBBean {

	@XmlAttribute(name = "address")
	protected String address;
	@XmlAttribute(name = "city")
	protected String city;
	@XmlAttribute(name = "postal")
	protected String postal;
	@XmlAttribute(name = "countryCode")
	protected String countryCode;
	@XmlAttribute(name = "region")
	protected String region;
	@XmlAttribute(name = "loc_name")
	protected String loc_name;

	public String getAddress() {
		return address;
	}

	public void setAddress(final String value) {
		this.address = value;
	}

	public String getCity() {
		return city;
	}

	public void setCity(final String value) {
		this.city = value;
	}

	public String getPostal() {
		return postal;
	}

	public void setPostal(final String value) {
		this.postal = value;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(final String value) {
		this.countryCode = value;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(final String value) {
		this.region = value;
	}

	/**
	 * The accessor is spelled getLoc_Name while field and attribute are loc_name; with field
	 * access only the field name matters to the XML.
	 */
	public String getLoc_Name() {
		return loc_name;
	}

	public void setLoc_Name(final String value) {
		this.loc_name = value;
	}
}
