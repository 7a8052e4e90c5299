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
 * Four elements in the fixed order inSR, outSR, geometries, transformation. transformForward is an
 * attribute and is not in propOrder. Any renamed field must be renamed in propOrder too, or JAXB
 * context creation fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_project", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"inSR", "outSR", "geometries", "transformation"})
public class Type_Request_Project extends Type_Request_Auth {

	@XmlElement(name = "inSR", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Spatial_Reference inSR;
	@XmlElement(name = "outSR", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Spatial_Reference outSR;
	@XmlElement(name = "geometries", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometries geometries;
	// Typed as a spatial reference like inSR and outSR, and written last among the elements.
	@XmlElement(name = "transformation", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Spatial_Reference transformation;
	// Null leaves the attribute out of the XML.
	@XmlAttribute(name = "transformForward")
	protected Boolean transformForward;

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

	public Type_Operation_Geometries getGeometries() {
		return geometries;
	}

	public void setGeometries(final Type_Operation_Geometries value) {
		this.geometries = value;
	}

	public Type_Spatial_Reference getTransformation() {
		return transformation;
	}

	public void setTransformation(final Type_Spatial_Reference value) {
		this.transformation = value;
	}

	public Boolean isTransformForward() {
		return transformForward;
	}

	public void setTransformForward(final Boolean value) {
		this.transformForward = value;
	}
}
