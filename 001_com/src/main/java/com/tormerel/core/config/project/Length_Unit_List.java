package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "length_unit_list")
@XmlEnum
public enum Length_Unit_List {

	@XmlEnumValue("meters (m)")
	METERS____M__("meters (m)"),
	@XmlEnumValue("kilometers (km)")
	KILOMETERS____KM__("kilometers (km)"),
	@XmlEnumValue("inch (in)")
	INCH____IN__("inch (in)"),
	@XmlEnumValue("feet (ft)")
	FEET____FT__("feet (ft)"),
	@XmlEnumValue("feet (u s (survey + ft)")
	FEET____U___S____SURVEY_____FT__("feet (u s (survey + ft)"),
	@XmlEnumValue("miles (mi)")
	MILES____MI__("miles (mi)");

	private final String value;

	Length_Unit_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Needs the exact attribute text, with spaces and parentheses included: "meters (m)" maps to
	 * METERS____M__, while "m" or "Meters (m)" throw IllegalArgumentException.
	 */
	public static Length_Unit_List fromValue(String v) {
		for (Length_Unit_List c : Length_Unit_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
