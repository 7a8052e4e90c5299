package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The element order target, cutter, sr comes from propOrder, not from the order the fields are
 * declared in. The names listed there must match the field names exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_cut", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"target", "cutter", "sr"})
public class Type_Request_Cut extends Type_Request_Auth {

	@XmlElement(name = "target", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometries target;
	// The cutter is a single polyline, while the target may hold several geometries.
	@XmlElement(name = "cutter", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Polyline cutter;
	@XmlElement(name = "sr", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Spatial_Reference sr;

	public Type_Operation_Geometries getTarget() {
		return target;
	}

	public void setTarget(final Type_Operation_Geometries value) {
		this.target = value;
	}

	public Type_Polyline getCutter() {
		return cutter;
	}

	public void setCutter(final Type_Polyline value) {
		this.cutter = value;
	}

	public Type_Spatial_Reference getSr() {
		return sr;
	}

	public void setSr(final Type_Spatial_Reference value) {
		this.sr = value;
	}
}
