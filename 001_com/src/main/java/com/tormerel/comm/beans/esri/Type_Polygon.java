/*
 * Binds a polygon geometry as a list of rings, each an Array_Of_Coords written as its own rings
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
@XmlType(name = "type_polygon", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "rings" })
public class Type_Polygon extends Type_Geometry {
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected List<Array_Of_Coords> rings;

	// Creates the list on first call and returns it live; rings are added through it, as there is
	// no setter.
	public List<Array_Of_Coords> getRings() {
		if (this.rings == null) {
			this.rings = new ArrayList();
		}
		return this.rings;
	}
}
