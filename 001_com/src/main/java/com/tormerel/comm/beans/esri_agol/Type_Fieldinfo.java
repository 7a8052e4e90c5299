package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three fields are attributes, so the class declares no propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_fieldinfo", namespace = "http://www.tormerel.com/schemas/esri_agol")
public class Type_Fieldinfo extends AJAXBBean {

	@XmlAttribute(name = "fieldName")
	protected String fieldName;
	@XmlAttribute(name = "label")
	protected String label;
	/**
	 * Only the text "Textbox" maps to a constant of Enum_Stringfieldoption.
	 */
	@XmlAttribute(name = "stringFieldOption")
	protected Enum_Stringfieldoption stringFieldOption;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(final String value) {
		this.fieldName = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String value) {
		this.label = value;
	}

	public Enum_Stringfieldoption getStringFieldOption() {
		return stringFieldOption;
	}

	public void setStringFieldOption(final Enum_Stringfieldoption value) {
		this.stringFieldOption = value;
	}
}
