/*
 * Binds a reverse-geocode request for XML, extending the authenticated request type with a
 * location point element and distance and outSR attributes.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is given. While location is the only element field this does not matter, but
 * further element fields would be written in an unspecified order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_geocodeReverse", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Request_GeocodeReverse extends Type_Request_Auth {

	@XmlElement(name = "location", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Point location;
	@XmlAttribute(name = "distance")
	protected Double distance;
	@XmlAttribute(name = "outSR")
	protected String outSR;

	public Type_Point getLocation() {
		return location;
	}

	public void setLocation(final Type_Point value) {
		this.location = value;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(final Double value) {
		this.distance = value;
	}

	public String getOutSR() {
		return outSR;
	}

	public void setOutSR(final String value) {
		this.outSR = value;
	}
}
