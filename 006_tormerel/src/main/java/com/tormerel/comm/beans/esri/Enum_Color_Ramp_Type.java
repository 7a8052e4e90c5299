/*
 * Binds the schema type enum_color_ramp_type with the same two literals as Enum_Color_Ramp. Which
 * enum JAXB produces depends on the Java type of the bound property, not on the literal text.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_color_ramp_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Color_Ramp_Type {
	@XmlEnumValue("algorithmic")
	ALGORITHMIC("algorithmic"), 
	@XmlEnumValue("multipart")
	MULTIPART("multipart");
	private final String value;

	Enum_Color_Ramp_Type(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Unknown or null input ends in IllegalArgumentException rather than a null return.
	 */
	public static Enum_Color_Ramp_Type fromValue(String v) {
		for (Enum_Color_Ramp_Type c : Enum_Color_Ramp_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
