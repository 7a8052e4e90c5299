package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every coordinate is a nullable Double attribute, so an absent z or m stays null rather than
 * zero.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_point", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
public class Type_Point extends Type_Geometry {

	@XmlAttribute(name = "x")
	protected Double x;
	@XmlAttribute(name = "y")
	protected Double y;
	@XmlAttribute(name = "z")
	protected Double z;
	@XmlAttribute(name = "m")
	protected Double m;

	public Double getX() {
		return x;
	}

	public void setX(final Double value) {
		this.x = value;
	}

	public Double getY() {
		return y;
	}

	public void setY(final Double value) {
		this.y = value;
	}

	public Double getZ() {
		return z;
	}

	public void setZ(final Double value) {
		this.z = value;
	}

	public Double getM() {
		return m;
	}

	public void setM(final Double value) {
		this.m = value;
	}
}
