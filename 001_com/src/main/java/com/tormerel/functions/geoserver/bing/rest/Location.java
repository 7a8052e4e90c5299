package com.tormerel.functions.geoserver.bing.rest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A location found by the Bing Locations REST service: its point and bounding box in WGS 84
 * degrees, the kind of entity (e.g. "Address", "Postcode1") and its address.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Location", propOrder = { "point", "boundingBox", "entityType", "address" })
public class Location {

	// The point is bound as a Shape holding latitude and longitude; it and the other parts stay
	// null when their element is absent.
	@XmlElement(name = "Point")
	protected Shape point;
	@XmlElement(name = "BoundingBox")
	protected BoundingBox boundingBox;
	@XmlElement(name = "EntityType")
	protected String entityType;
	@XmlElement(name = "Address")
	protected Address address;

	public Shape getPoint() {
		return point;
	}

	public void setPoint(final Shape value) {
		this.point = value;
	}

	public BoundingBox getBoundingBox() {
		return boundingBox;
	}

	public void setBoundingBox(final BoundingBox value) {
		this.boundingBox = value;
	}

	// There is no setter; the entity type is only filled by unmarshalling.
	public String getEntityType() {
		return entityType;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(final Address value) {
		this.address = value;
	}
}
