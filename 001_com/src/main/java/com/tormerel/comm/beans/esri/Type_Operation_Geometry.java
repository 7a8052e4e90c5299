package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_operation_geometry complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operation_geometry">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}geometry"/>
 * &lt;/sequence>
 * &lt;attribute name="geometryType" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_Geometry_Type" />
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operation_geometry", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"geometry"})
public class Type_Operation_Geometry extends AJAXBBean {

	// This is a single required element. setGeometry(null) is accepted, and the element is then
	// omitted on output.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Geometry geometry;

	// This attribute sits beside the element, and nothing here checks that it matches the geometry
	// held. Null leaves the attribute out.
	@XmlAttribute(name = "geometryType")
	protected Enum_Geometry_Type geometryType;

	/**
	 * Gets the value of the geometry property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Type_Geometry }
	 *
	 */
	public Type_Geometry getGeometry() {

		return this.geometry;

	}

	/**
	 * Sets the value of the geometry property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Type_Geometry }
	 *
	 */
	public void setGeometry(Type_Geometry value) {

		this.geometry = value;

	}

	/**
	 * Gets the value of the geometryType property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Enum_Geometry_Type }
	 *
	 */
	public Enum_Geometry_Type getGeometryType() {
		return this.geometryType;
	}

	/**
	 * Sets the value of the geometryType property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Enum_Geometry_Type }
	 *
	 */
	public void setGeometryType(Enum_Geometry_Type value) {
		this.geometryType = value;
	}
}
