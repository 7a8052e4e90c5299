package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "time_slider_type_list")
@XmlEnum
public enum Time_Slider_Type_List {

	/**
	 * The XML values contain spaces, and each space is spelled as three underscores in the
	 * constant name.
	 */
	@XmlEnumValue("point in time")
	POINT___IN___TIME("point in time"),
	@XmlEnumValue("time range")
	TIME___RANGE("time range");

	private final String value;

	Time_Slider_Type_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match. An unknown value or null throws IllegalArgumentException.
	 */
	public static Time_Slider_Type_List fromValue(String v) {
		for (Time_Slider_Type_List c : Time_Slider_Type_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
