package com.tormerel.functions.geoserver.bing.rest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The point shape of a Bing REST resource (such as the point of a location), in WGS 84 degrees.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Shape", propOrder = { "latitude", "longitude" })
public class Shape {

	// A missing Latitude or Longitude element leaves null, not 0.0. propOrder puts latitude first.
	@XmlElement(name = "Latitude")
	protected Double latitude;
	@XmlElement(name = "Longitude")
	protected Double longitude;

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(final Double value) {
		this.latitude = value;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(final Double value) {
		this.longitude = value;
	}
}
