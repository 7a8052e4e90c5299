/*
 * Abstract JAXB base holding three attributes shared by the renderer subclasses. It cannot be
 * instantiated, so JAXB binds data to one of the concrete subclasses instead.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_renderer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlSeeAlso({
		// @XmlSeeAlso makes a JAXB context built from this base also know these three subclasses,
		// and a further renderer subclass must be listed here to be bound.
		Type_Renderer_Class_Breaks.class,
		Type_Renderer_Simple.class,
		Type_Renderer_Unique.class
})
public abstract class Type_Renderer extends AJAXBBean {

	@XmlAttribute(name = "type")
	protected Enum_Renderer_Type type;
	@XmlAttribute(name = "rotationType")
	protected Enum_Rotation_Type rotationType;
	@XmlAttribute(name = "rotationExpression")
	protected String rotationExpression;

	// The type attribute is stored apart from the Java subclass, and the setter accepts any
	// Enum_Renderer_Type value.
	public Enum_Renderer_Type getType() {
		return type;
	}

	public void setType(Enum_Renderer_Type value) {
		this.type = value;
	}

	public Enum_Rotation_Type getRotationType() {
		return rotationType;
	}

	public void setRotationType(Enum_Rotation_Type value) {
		this.rotationType = value;
	}

	public String getRotationExpression() {
		return rotationExpression;
	}

	public void setRotationExpression(String value) {
		this.rotationExpression = value;
	}

}
