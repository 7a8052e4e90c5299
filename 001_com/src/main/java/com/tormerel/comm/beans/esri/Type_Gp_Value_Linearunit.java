package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_gp_value_linearunit complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="type_gp_value_linearunit">
 *   &lt;complexContent>
 *   &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_mixed_value_complex">
 *   &lt;sequence>
 *   &lt;element name="distance" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *   &lt;element name="units" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_length_unit"/>
 *   &lt;/sequence>
 *   &lt;/extension>
 *   &lt;/complexContent>
 *   &lt;/complexType>
 *
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_value_linearunit", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {"distance", "units"})
public class Type_Gp_Value_Linearunit
		extends Type_Mixed_Value_Complex {

	// Primitive double: a missing distance element leaves 0.0, which cannot be told apart from an
	// explicit zero. A null can never be marshalled here.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected double distance;
	// The schema type is string, so the enum is written as its XML text value. Required only in
	// the schema; nothing here rejects a null.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	@XmlSchemaType(name = "string")
	protected Enum_Length_Unit units;

	/**
	 * Gets the value of the distance property.
	 *
	 */
	public double getDistance() {
		return distance;
	}

	/**
	 * Sets the value of the distance property.
	 *
	 */
	public void setDistance(double value) {
		distance = value;
	}

	/**
	 * Gets the value of the units property.
	 *
	 * @return possible object is {@link Enum_Length_Unit }
	 *
	 */
	public Enum_Length_Unit getUnits() {
		return units;
	}

	/**
	 * Sets the value of the units property.
	 *
	 * @param value
	 *            allowed object is {@link Enum_Length_Unit }
	 *
	 */
	public void setUnits(Enum_Length_Unit value) {
		units = value;
	}

}
