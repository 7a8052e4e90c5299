package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Geometry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the intersect operation: the intersection of each input geometry with the other geometry.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_intersect", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"geometries"})
public class Type_Response_Intersect extends Type_Response_Base {

	// Each geometry is one repeated geometries element. There is no setter, so callers change the
	// list the getter returns.
	@XmlElement(name = "geometries", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected List<Type_Geometry> geometries;

	// Never returns null. An absent element leaves the field null until this first call.
	public List<Type_Geometry> getGeometries() {
		if (geometries == null) {
			geometries = new ArrayList<Type_Geometry>();
		}
		return geometries;
	}
}
