package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Geometry;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the union operation: the union of the input geometries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_union", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"geometry"})
public class Type_Response_Union extends Type_Response_Base {

	// One geometry, not a list, unlike the project and buffer responses. It is null when the
	// element is absent.
	@XmlElement(name = "geometry", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Geometry geometry;

	// May return null, so callers must check.
	public Type_Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(final Type_Geometry value) {
		this.geometry = value;
	}
}
