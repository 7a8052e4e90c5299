package com.tormerel.functions.geoserver.bing.rest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The bounding box of a Bing REST resource, in WGS 84 degrees.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoundingBox", propOrder = { "southLatitude", "westLongitude", "northLatitude", "eastLongitude" })
public class BoundingBox {

	// Boxed Doubles keep a missing element as null rather than 0.0, and unboxing null throws
	// NullPointerException. propOrder fixes the marshalled order as south, west, north, east.
	@XmlElement(name = "SouthLatitude")
	protected Double southLatitude;
	@XmlElement(name = "WestLongitude")
	protected Double westLongitude;
	@XmlElement(name = "NorthLatitude")
	protected Double northLatitude;
	@XmlElement(name = "EastLongitude")
	protected Double eastLongitude;

	public Double getSouthLatitude() {
		return southLatitude;
	}

	public void setSouthLatitude(final Double value) {
		this.southLatitude = value;
	}

	public Double getWestLongitude() {
		return westLongitude;
	}

	public void setWestLongitude(final Double value) {
		this.westLongitude = value;
	}

	public Double getNorthLatitude() {
		return northLatitude;
	}

	public void setNorthLatitude(final Double value) {
		this.northLatitude = value;
	}

	public Double getEastLongitude() {
		return eastLongitude;
	}

	public void setEastLongitude(final Double value) {
		this.eastLongitude = value;
	}
}
