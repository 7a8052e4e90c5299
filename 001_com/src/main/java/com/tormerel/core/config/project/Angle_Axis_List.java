package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "angle_axis_list")
@XmlEnum
public enum Angle_Axis_List {

	@XmlEnumValue("north_counterclockwise")
	NORTH___COUNTERCLOCKWISE("north_counterclockwise");

	private final String value;

	Angle_Axis_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The comparison is exact and case-sensitive. Null or any other text throws
	 * IllegalArgumentException carrying the given string.
	 */
	public static Angle_Axis_List fromValue(String v) {
		for (Angle_Axis_List c : Angle_Axis_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
