package com.tormerel.comm.beans.geom;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Array_Of_Geometries;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of the cut operation: the cut geometries and, for each, the index of the target geometry
 * it was cut from.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_cut", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver",
		propOrder = {"cutIndexes", "geometries"})
public class Type_Response_Cut extends Type_Response_Base {

	// Each Integer becomes its own repeated cutIndexes element, with no wrapping element. JAXB
	// keeps list order in both directions.
	@XmlElement(name = "cutIndexes", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected List<Integer> cutIndexes;
	@XmlElement(name = "geometries", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
	protected Array_Of_Geometries geometries;

	// Creates the list on first access, so it never returns null. With no setter, callers add to
	// the returned list.
	public List<Integer> getCutIndexes() {
		if (cutIndexes == null) {
			cutIndexes = new ArrayList<Integer>();
		}
		return cutIndexes;
	}

	public Array_Of_Geometries getGeometries() {
		return geometries;
	}

	public void setGeometries(final Array_Of_Geometries value) {
		this.geometries = value;
	}
}
