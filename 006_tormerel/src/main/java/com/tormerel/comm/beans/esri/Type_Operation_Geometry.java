/*
 * Maps a JAXB type that wraps one required geometry child element with an optional geometryType
 * attribute. Unlike the list variant, the geometry is stored and read through a plain setter and
 * getter.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operation_geometry", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "geometry" })
public class Type_Operation_Geometry extends AJAXBBean {

	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Geometry geometry;
	// Written as an attribute of this element, not as a child. JAXB leaves a null attribute out
	// when marshalling.
	@XmlAttribute(name = "geometryType")
	protected Enum_Geometry_Type geometryType;

	public Type_Geometry getGeometry() {
		return geometry;
	}

	public void setGeometry(Type_Geometry value) {
		this.geometry = value;
	}

	public Enum_Geometry_Type getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(Enum_Geometry_Type value) {
		this.geometryType = value;
	}

}
