package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Only attributes are mapped, so no propOrder is needed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_distance", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
public class Type_Response_Distance extends Type_Response_Base {

	/**
	 * Null when the response carries no distance attribute.
	 */
	@XmlAttribute(name = "distance")
	protected Double distance;

	public Double getDistance() {
		return distance;
	}

	public void setDistance(final Double value) {
		this.distance = value;
	}
}
