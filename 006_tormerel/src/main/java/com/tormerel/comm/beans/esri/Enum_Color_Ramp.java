/*
 * Binds the schema type enum_color_ramp. Its literals equal those of Enum_Color_Ramp_Type, yet the
 * two enums are separate Java types, and a constant of one cannot stand for the other.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_color_ramp", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Color_Ramp {
	@XmlEnumValue("algorithmic")
	ALGORITHMIC("algorithmic"), 
	@XmlEnumValue("multipart")
	MULTIPART("multipart");
	private final String value;

	Enum_Color_Ramp(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans values() in declaration order; with two constants this takes at most two string
	 * comparisons.
	 */
	public static Enum_Color_Ramp fromValue(String v) {
		for (Enum_Color_Ramp c : Enum_Color_Ramp.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
