package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the identify operation of a map service: the geometry identified at (with its type and spatial
 * reference), the layers considered, the tolerance in pixels and the map view (extent and image display) the
 * tolerance refers to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_identify", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"sr"})
public class Type_Request_Identify extends Type_Request_Auth {

	@XmlAttribute(name = "geometry")
	protected String geometry;
	@XmlAttribute(name = "geometryType")
	protected String geometryType;
	// The one element, so the one propOrder entry. It is esri.Type_Spatial_Reference, unlike the
	// comm type used by the export requests.
	@XmlElement(name = "sr", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Spatial_Reference sr;
	@XmlAttribute(name = "layers")
	protected String layers;
	// Integer, so an unset tolerance stays null and is omitted from the XML rather than sent as 0.
	@XmlAttribute(name = "tolerance")
	protected Integer tolerance;
	// mapExtent and imageDisplay are plain strings kept as given; this class does not check that
	// they agree with each other.
	@XmlAttribute(name = "mapExtent")
	protected String mapExtent;
	@XmlAttribute(name = "imageDisplay")
	protected String imageDisplay;
	@XmlAttribute(name = "returnGeometry")
	protected Boolean returnGeometry;

	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(final String value) {
		this.geometry = value;
	}

	public String getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(final String value) {
		this.geometryType = value;
	}

	public Type_Spatial_Reference getSr() {
		return sr;
	}

	public void setSr(final Type_Spatial_Reference value) {
		this.sr = value;
	}

	public String getLayers() {
		return layers;
	}

	public void setLayers(final String value) {
		this.layers = value;
	}

	public Integer getTolerance() {
		return tolerance;
	}

	public void setTolerance(final Integer value) {
		this.tolerance = value;
	}

	public String getMapExtent() {
		return mapExtent;
	}

	public void setMapExtent(final String value) {
		this.mapExtent = value;
	}

	public String getImageDisplay() {
		return imageDisplay;
	}

	public void setImageDisplay(final String value) {
		this.imageDisplay = value;
	}

	// May return null, and unboxing it directly throws NullPointerException.
	public Boolean isReturnGeometry() {
		return returnGeometry;
	}

	public void setReturnGeometry(final Boolean value) {
		this.returnGeometry = value;
	}
}
