package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Enum_Spatial_Relationship;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request bean for a layer query. JAXB binds it through its fields, so the accessors play no part
 * in the XML. propOrder lists only the element-mapped fields; the three attributes have no order.
 * Any new XmlElement field must also go into propOrder, or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_query_layer", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"layer", "geometry", "inSR", "outSR"})
public class Type_Request_Query_Layer extends Type_Request_Auth {

	// Every field is optional. A null value is left out of the XML, so an unset filter is absent
	// rather than empty.
	@XmlAttribute(name = "where")
	protected String where;
	@XmlElement(name = "layer", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Dynamic_Layer layer;
	@XmlElement(name = "geometry", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Geometry geometry;
	@XmlAttribute(name = "spatialRel")
	protected Enum_Spatial_Relationship spatialRel;
	@XmlElement(name = "inSR", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Spatial_Reference inSR;
	@XmlElement(name = "outSR", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Spatial_Reference outSR;
	@XmlAttribute(name = "geometryType")
	protected Enum_Geometry_Type geometryType;

	public String getWhere() {
		return where;
	}

	public void setWhere(final String value) {
		this.where = value;
	}

	public Type_Dynamic_Layer getLayer() {
		return layer;
	}

	public void setLayer(final Type_Dynamic_Layer value) {
		this.layer = value;
	}

	public Type_Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(final Type_Geometry value) {
		this.geometry = value;
	}

	public Enum_Spatial_Relationship getSpatialRel() {
		return spatialRel;
	}

	public void setSpatialRel(final Enum_Spatial_Relationship value) {
		this.spatialRel = value;
	}

	public Type_Spatial_Reference getInSR() {
		return inSR;
	}

	public void setInSR(final Type_Spatial_Reference value) {
		this.inSR = value;
	}

	public Type_Spatial_Reference getOutSR() {
		return outSR;
	}

	public void setOutSR(final Type_Spatial_Reference value) {
		this.outSR = value;
	}

	public Enum_Geometry_Type getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(final Enum_Geometry_Type value) {
		this.geometryType = value;
	}
}
