/*
 * Maps a JAXB type holding a sequence of geometry elements and an optional geometryType attribute,
 * read and written straight from its fields.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operation_geometries", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = { "geometries" })
public class Type_Operation_Geometries extends AJAXBBean {

	// Declared required in the schema, and the getter below turns a null field into an empty list
	// before returning it.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected List<Type_Geometry> geometries;
	@XmlAttribute(name = "geometryType")
	protected Enum_Geometry_Type geometryType;

	// Creates the list on first use and returns the live instance, so geometries are added to it
	// in place because there is no setter.
	public List<Type_Geometry> getGeometries() {
		if (geometries == null) {
			geometries = new ArrayList<Type_Geometry>();
		}
		return this.geometries;
	}

	public Enum_Geometry_Type getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(Enum_Geometry_Type value) {
		this.geometryType = value;
	}

}
