package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.ssc.Type_Renderer_Void_Syn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract, so JAXB cannot create it directly. XmlSeeAlso registers the subclasses so that a
 * Type_Renderer field can hold any of them (the void renderer of a dynamic layer that keeps its
 * layer's own renderer too). A new renderer subclass must be added to that list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_renderer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlSeeAlso({ Type_Renderer_Class_Breaks.class, Type_Renderer_Simple.class, Type_Renderer_Unique.class, Type_Renderer_Void_Syn.class })
public abstract class Type_Renderer extends AJAXBBean {
	@XmlAttribute(name = "type")
	protected Enum_Renderer_Type type;
	@XmlAttribute(name = "rotationType")
	protected Enum_Rotation_Type rotationType;
	@XmlAttribute(name = "rotationExpression")
	protected String rotationExpression;

	public Enum_Renderer_Type getType() {
		return this.type;
	}

	public void setType(Enum_Renderer_Type value) {
		this.type = value;
	}

	public Enum_Rotation_Type getRotationType() {
		return this.rotationType;
	}

	public void setRotationType(Enum_Rotation_Type value) {
		this.rotationType = value;
	}

	public String getRotationExpression() {
		return this.rotationExpression;
	}

	public void setRotationExpression(String value) {
		this.rotationExpression = value;
	}
}
