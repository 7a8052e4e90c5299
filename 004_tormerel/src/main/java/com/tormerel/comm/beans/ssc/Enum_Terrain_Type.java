package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_terrain_type", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Terrain_Type {

	@XmlEnumValue("elevation")
	ELEVATION("elevation"),
	@XmlEnumValue("slope")
	SLOPE("slope"),
	@XmlEnumValue("aspect")
	ASPECT("aspect");

	private final String value;

	Enum_Terrain_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match against "elevation", "slope" or "aspect". Anything else, null
	 * included, throws IllegalArgumentException.
	 */
	public static Enum_Terrain_Type fromValue(final String v) {
		for (final Enum_Terrain_Type c : Enum_Terrain_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
