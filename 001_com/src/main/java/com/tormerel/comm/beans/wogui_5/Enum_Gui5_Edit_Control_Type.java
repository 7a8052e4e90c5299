package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Shares strings such as "date", "select" and "textbox" with Enum_Gui5_Input_Control_Type, but the
 * two are distinct types. Convert through value() and fromValue, not by ordinal, since the orders
 * differ.
 */
@XmlType(name = "enum_gui5_edit_control_type", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Edit_Control_Type {

	@XmlEnumValue("slider")
	SLIDER("slider"),
	@XmlEnumValue("textbox")
	TEXTBOX("textbox"),
	@XmlEnumValue("date")
	DATE("date"),
	@XmlEnumValue("select")
	SELECT("select"),
	@XmlEnumValue("boolean")
	BOOLEAN("boolean"),
	@XmlEnumValue("filepath")
	FILEPATH("filepath"),
	@XmlEnumValue("filename")
	FILENAME("filename"),
	@XmlEnumValue("fileupload")
	FILEUPLOAD("fileupload");

	private final String value;

	Enum_Gui5_Edit_Control_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Gui5_Edit_Control_Type fromValue(final String v) {
		for (final Enum_Gui5_Edit_Control_Type c : Enum_Gui5_Edit_Control_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
