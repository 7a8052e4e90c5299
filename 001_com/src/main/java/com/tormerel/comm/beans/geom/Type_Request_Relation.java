package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The declared fields mix elements and attributes. Only propOrder sets the element order
 * geometries1, geometries2, sr. relation and relationParam are attributes and so are absent from
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_relation", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"geometries1", "geometries2", "sr"})
public class Type_Request_Relation extends Type_Request_Auth {

	@XmlElement(name = "geometries1", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometries geometries1;
	@XmlElement(name = "geometries2", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometries geometries2;
	// The XML text comes from how Enum_Relation is mapped. Null omits the attribute.
	@XmlAttribute(name = "relation")
	protected Enum_Relation relation;
	// Kept as a plain string, with no check against the chosen relation.
	@XmlAttribute(name = "relationParam")
	protected String relationParam;
	@XmlElement(name = "sr", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Spatial_Reference sr;

	public Type_Operation_Geometries getGeometries1() {
		return geometries1;
	}

	public void setGeometries1(final Type_Operation_Geometries value) {
		this.geometries1 = value;
	}

	public Type_Operation_Geometries getGeometries2() {
		return geometries2;
	}

	public void setGeometries2(final Type_Operation_Geometries value) {
		this.geometries2 = value;
	}

	public Enum_Relation getRelation() {
		return relation;
	}

	public void setRelation(final Enum_Relation value) {
		this.relation = value;
	}

	public String getRelationParam() {
		return relationParam;
	}

	public void setRelationParam(final String value) {
		this.relationParam = value;
	}

	public Type_Spatial_Reference getSr() {
		return sr;
	}

	public void setSr(final Type_Spatial_Reference value) {
		this.sr = value;
	}
}
