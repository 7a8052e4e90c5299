package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.feat.Field_Featureserver;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"domain"})
public class Field extends Field_Featureserver {

	@XmlElement(name = "domain", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Domain domain;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "alias")
	protected String alias;
	// Integer so that a missing length reads as null rather than 0.
	@XmlAttribute(name = "length")
	protected Integer length;
	@XmlAttribute(name = "type")
	protected Enum_Field_Type type;

	public Type_Domain getDomain() {
		return domain;
	}

	public void setDomain(final Type_Domain value) {
		this.domain = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(final String value) {
		this.alias = value;
	}

	public Integer getLength() {
		return length;
	}

	public void setLength(final Integer value) {
		this.length = value;
	}

	public Enum_Field_Type getType() {
		return type;
	}

	public void setType(final Enum_Field_Type value) {
		this.type = value;
	}
}
