package com.tormerel.comm.beans.netw;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Has a single constant, so any other style name is rejected.
 */
@XmlType(name = "enum_directions_style_name", namespace = "http://www.tormerel.com/schemas/netw")
@XmlEnum
public enum Enum_Directions_Style_Name {

	@XmlEnumValue("na_desktop")
	NA___DESKTOP("na_desktop");

	private final String value;

	Enum_Directions_Style_Name(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Accepts only "na_desktop", case-sensitively. Anything else, including null, throws
	 * IllegalArgumentException.
	 */
	public static Enum_Directions_Style_Name fromValue(final String v) {
		for (final Enum_Directions_Style_Name c : Enum_Directions_Style_Name.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
