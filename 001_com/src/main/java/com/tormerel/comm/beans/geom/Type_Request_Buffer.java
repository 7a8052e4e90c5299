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
 * Only the two element fields appear in propOrder. The four attributes are left out, as JAXB
 * requires for attribute-mapped fields. Renaming a listed field without updating propOrder makes
 * JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_buffer", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"inSR", "geometries"})
public class Type_Request_Buffer extends Type_Request_Auth {

	@XmlElement(name = "inSR", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Spatial_Reference inSR;
	@XmlAttribute(name = "unionResults")
	protected Boolean unionResults;
	@XmlAttribute(name = "geodesic")
	protected Boolean geodesic;
	@XmlElement(name = "geometries", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Type_Operation_Geometries geometries;
	// Held as one string, so the distance list is neither parsed nor checked here.
	@XmlAttribute(name = "distances")
	protected String distances;
	// Null leaves the attribute out of the XML.
	@XmlAttribute(name = "unit")
	protected Integer unit;

	public Type_Spatial_Reference getInSR() {
		return inSR;
	}

	public void setInSR(final Type_Spatial_Reference value) {
		this.inSR = value;
	}

	public Boolean isUnionResults() {
		return unionResults;
	}

	public void setUnionResults(final Boolean value) {
		this.unionResults = value;
	}

	public Boolean isGeodesic() {
		return geodesic;
	}

	public void setGeodesic(final Boolean value) {
		this.geodesic = value;
	}

	public Type_Operation_Geometries getGeometries() {
		return geometries;
	}

	public void setGeometries(final Type_Operation_Geometries value) {
		this.geometries = value;
	}

	public String getDistances() {
		return distances;
	}

	public void setDistances(final String value) {
		this.distances = value;
	}

	public Integer getUnit() {
		return unit;
	}

	public void setUnit(final Integer value) {
		this.unit = value;
	}
}
