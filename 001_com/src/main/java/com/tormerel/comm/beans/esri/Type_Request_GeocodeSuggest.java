/*
 * Binds a geocode-suggest request for XML, extending the authenticated request type with search
 * text, a distance and a category as attributes and a location point as its one element.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.comm.Type_Request_Auth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_geocodeSuggest", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Request_GeocodeSuggest extends Type_Request_Auth {

	/**
	 * text is bound as an unqualified attribute on the request element, not as a child element, so
	 * only location appears in the ArcGIS namespace.
	 */
	@XmlAttribute(name = "text")
	protected String text;
	@XmlElement(name = "location", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Point location;
	@XmlAttribute(name = "distance")
	protected Double distance;
	@XmlAttribute(name = "category")
	protected String category;

	public String getText() {
		return text;
	}

	public void setText(final String value) {
		this.text = value;
	}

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

	public String getCategory() {
		return category;
	}

	public void setCategory(final String value) {
		this.category = value;
	}
}
