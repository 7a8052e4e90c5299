package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "angle_unit_list")
@XmlEnum
public enum Angle_Unit_List {

	/**
	 * fromValue and JAXB compare the whole value text, spaces included. Editing a value string
	 * stops files holding the old text from matching it.
	 */
	@XmlEnumValue("degree (0 (to 360 ")
	DEGREE____0____TO___360___("degree (0 (to 360 "),
	@XmlEnumValue("gon (0 to 400)")
	GON____0___TO___400__("gon (0 to 400)");

	private final String value;

	Angle_Unit_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Lookup uses the value text, not the constant name. Unmatched or null input throws
	 * IllegalArgumentException.
	 */
	public static Angle_Unit_List fromValue(String v) {
		for (Angle_Unit_List c : Angle_Unit_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
