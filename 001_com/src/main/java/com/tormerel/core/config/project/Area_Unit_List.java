package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "area_unit_list")
@XmlEnum
public enum Area_Unit_List {

	/**
	 * The XML text, with its spaces and parentheses, must stay exactly as written. Changing it
	 * stops files holding the old text from binding to this constant.
	 */
	@XmlEnumValue("square meters (m 2)")
	SQUARE___METERS____M___2__("square meters (m 2)"),
	@XmlEnumValue("square kilometers (km 2)")
	SQUARE___KILOMETERS____KM___2__("square kilometers (km 2)"),
	@XmlEnumValue("square feet (sq ft ")
	SQUARE___FEET____SQ___FT___("square feet (sq ft "),
	@XmlEnumValue("square feet (u s (survey + sq ft ")
	SQUARE___FEET____U___S____SURVEY_____SQ___FT___("square feet (u s (survey + sq ft "),
	@XmlEnumValue("square miles (sq mi ")
	SQUARE___MILES____SQ___MI___("square miles (sq mi "),
	@XmlEnumValue("acres (ac ")
	ACRES____AC___("acres (ac "),
	@XmlEnumValue("ar (a)")
	AR____A__("ar (a)"),
	@XmlEnumValue("hectares (ha)")
	HECTARES____HA__("hectares (ha)");

	private final String value;

	Area_Unit_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Lookup is by the value text, such as "hectares (ha)", not by the constant name. Unmatched or
	 * null input throws IllegalArgumentException.
	 */
	public static Area_Unit_List fromValue(String v) {
		for (Area_Unit_List c : Area_Unit_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
