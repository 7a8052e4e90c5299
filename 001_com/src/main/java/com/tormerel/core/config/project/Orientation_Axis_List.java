package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "orientation_axis_list")
@XmlEnum
public enum Orientation_Axis_List {

	@XmlEnumValue("XY")
	XY("XY"),
	@XmlEnumValue("YX")
	YX("YX");

	private final String value;

	Orientation_Axis_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive. Null or any other text throws IllegalArgumentException
	 * carrying the input.
	 */
	public static Orientation_Axis_List fromValue(String v) {
		for (Orientation_Axis_List c : Orientation_Axis_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
