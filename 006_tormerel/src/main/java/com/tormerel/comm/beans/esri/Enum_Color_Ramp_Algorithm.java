/*
 * Binds the schema type enum_color_ramp_algorithm to three constants. Each stores its XML literal,
 * so value() returns exactly the text JAXB writes, and fromValue reverses that mapping.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_color_ramp_algorithm", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Color_Ramp_Algorithm {
	@XmlEnumValue("esriHSVAlgorithm")
	ESRI_HSV_ALGORITHM("esriHSVAlgorithm"), 
	@XmlEnumValue("esriCIELabAlgorithm")
	ESRI_CIE_LAB_ALGORITHM("esriCIELabAlgorithm"), 
	@XmlEnumValue("esriLabLChAlgorithm")
	ESRI_LAB_L_CH_ALGORITHM("esriLabLChAlgorithm");
	private final String value;

	Enum_Color_Ramp_Algorithm(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Throws IllegalArgumentException carrying the unmatched text. For example,
	 * fromValue("esriHSValgorithm") fails because the comparison is case-sensitive.
	 */
	public static Enum_Color_Ramp_Algorithm fromValue(String v) {
		for (Enum_Color_Ramp_Algorithm c : Enum_Color_Ramp_Algorithm.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
