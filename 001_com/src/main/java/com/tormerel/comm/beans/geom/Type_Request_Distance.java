package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Type_Operation_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements follow propOrder as geometry1, geometry2, sr. geodesic and distanceUnit are attributes
 * and so stay out of propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_distance", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"geometry1", "geometry2", "sr"})
public class Type_Request_Distance extends Type_Request_Auth {

	@XmlElement(name = "geometry1", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometry geometry1;
	@XmlElement(name = "geometry2", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometry geometry2;
	@XmlElement(name = "sr", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Spatial_Reference sr;
	// Null omits the attribute rather than writing false.
	@XmlAttribute(name = "geodesic")
	protected Boolean geodesic;
	// The attribute is named distanceUnit here, while the buffer request uses unit. The XML names
	// must stay as they are.
	@XmlAttribute(name = "distanceUnit")
	protected Integer distanceUnit;

	public Type_Operation_Geometry getGeometry1() {
		return geometry1;
	}

	public void setGeometry1(final Type_Operation_Geometry value) {
		this.geometry1 = value;
	}

	public Type_Operation_Geometry getGeometry2() {
		return geometry2;
	}

	public void setGeometry2(final Type_Operation_Geometry value) {
		this.geometry2 = value;
	}

	public Type_Spatial_Reference getSr() {
		return sr;
	}

	public void setSr(final Type_Spatial_Reference value) {
		this.sr = value;
	}

	public Boolean isGeodesic() {
		return geodesic;
	}

	public void setGeodesic(final Boolean value) {
		this.geodesic = value;
	}

	public Integer getDistanceUnit() {
		return distanceUnit;
	}

	public void setDistanceUnit(final Integer value) {
		this.distanceUnit = value;
	}
}
