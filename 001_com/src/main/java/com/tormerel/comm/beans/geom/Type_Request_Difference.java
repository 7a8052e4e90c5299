package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.esri.Type_Operation_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the written order as geometries, geometry, sr. A field renamed without updating
 * propOrder makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_difference", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"geometries", "geometry", "sr"})
public class Type_Request_Difference extends Type_Request_Auth {

	// The plural field carries the input geometries, the singular one the single geometry applied
	// against them.
	@XmlElement(name = "geometries", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometries geometries;
	@XmlElement(name = "geometry", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometry geometry;
	// Null omits the element.
	@XmlElement(name = "sr", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Spatial_Reference sr;

	public Type_Operation_Geometries getGeometries() {
		return geometries;
	}

	public void setGeometries(final Type_Operation_Geometries value) {
		this.geometries = value;
	}

	public Type_Operation_Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(final Type_Operation_Geometry value) {
		this.geometry = value;
	}

	public Type_Spatial_Reference getSr() {
		return sr;
	}

	public void setSr(final Type_Spatial_Reference value) {
		this.sr = value;
	}
}
