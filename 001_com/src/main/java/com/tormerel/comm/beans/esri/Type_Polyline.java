/*
 * Binds a polyline geometry as a list of paths, each an Array_Of_Coords written as its own paths
 * element in the ArcGIS namespace.
 */
package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_polyline", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "paths" })
public class Type_Polyline extends Type_Geometry {
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected List<Array_Of_Coords> paths;

	// Creates the list on first call and returns it live; paths are added through it, as there is
	// no setter.
	public List<Array_Of_Coords> getPaths() {
		if (this.paths == null) {
			this.paths = new ArrayList();
		}
		return this.paths;
	}
}
