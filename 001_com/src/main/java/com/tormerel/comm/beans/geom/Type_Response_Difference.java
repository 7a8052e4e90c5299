package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Array_Of_Geometries;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the difference operation: each input geometry less the subtracted geometry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_difference", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"geometries"})
public class Type_Response_Difference extends Type_Response_Base {

	// Unlike the buffer and intersect responses, the geometries come in an Array_Of_Geometries
	// bean rather than a List. This getter can therefore return null.
	@XmlElement(name = "geometries", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Array_Of_Geometries geometries;

	public Array_Of_Geometries getGeometries() {
		return geometries;
	}

	public void setGeometries(final Array_Of_Geometries value) {
		this.geometries = value;
	}
}
