package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_array_of_field_groups", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Array_Of_Field_Groups extends AGui5Bean {

	@XmlAttribute(name = "type")
	protected Enum_Gui5_Input_Control_Type type;
	@XmlAttribute(name = "fields")
	protected String fields;

	public Enum_Gui5_Input_Control_Type getType() {
		return type;
	}

	public void setType(final Enum_Gui5_Input_Control_Type value) {
		this.type = value;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(final String value) {
		this.fields = value;
	}
}
