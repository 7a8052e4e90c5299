package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * defaultValue is the only child element, so propOrder names it alone. The rest are attributes,
 * including the three enum-typed ones, which are written as their XML enum strings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gp_parameter", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"defaultValue"})
public class Type_Gp_Parameter extends AJAXBBean {

	@XmlAttribute(name = "name")
	protected String name;
	// A complex value needs element content, so it is written as an element rather than an
	// attribute.
	@XmlElement(name = "defaultValue", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Mixed_Value_Complex defaultValue;
	@XmlAttribute(name = "displayName")
	protected String displayName;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "direction")
	protected Enum_Parameter_Direction direction;
	@XmlAttribute(name = "dataType")
	protected Enum_Data_Type dataType;
	@XmlAttribute(name = "parameterType")
	protected Enum_Parameter_Type parameterType;
	// The choices travel as one attribute string and are not split into items here.
	@XmlAttribute(name = "choiceList")
	protected String choiceList;

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public Type_Mixed_Value_Complex getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(final Type_Mixed_Value_Complex value) {
		this.defaultValue = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(final String value) {
		this.displayName = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public Enum_Parameter_Direction getDirection() {
		return direction;
	}

	public void setDirection(final Enum_Parameter_Direction value) {
		this.direction = value;
	}

	public Enum_Data_Type getDataType() {
		return dataType;
	}

	public void setDataType(final Enum_Data_Type value) {
		this.dataType = value;
	}

	public Enum_Parameter_Type getParameterType() {
		return parameterType;
	}

	public void setParameterType(final Enum_Parameter_Type value) {
		this.parameterType = value;
	}

	public String getChoiceList() {
		return choiceList;
	}

	public void setChoiceList(final String value) {
		this.choiceList = value;
	}
}
