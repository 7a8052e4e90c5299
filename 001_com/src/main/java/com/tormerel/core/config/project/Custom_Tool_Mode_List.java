package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "custom_tool_mode_list")
@XmlEnum
public enum Custom_Tool_Mode_List {

	@XmlEnumValue("CLICK POINT")
	CLICK___POINT("CLICK POINT"),
	@XmlEnumValue("line")
	LINE("line"),
	@XmlEnumValue("none")
	NONE("none"),
	@XmlEnumValue("polygon")
	POLYGON("polygon"),
	@XmlEnumValue("SELECT BOX")
	SELECT___BOX("SELECT BOX");

	private final String value;

	Custom_Tool_Mode_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact and case-sensitive. "CLICK POINT" and "SELECT BOX" are upper-case with a
	 * space, while "line", "none" and "polygon" are lower-case.
	 */
	public static Custom_Tool_Mode_List fromValue(String v) {
		for (Custom_Tool_Mode_List c : Custom_Tool_Mode_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
