/*
 * Binds the schema type enum_font_weight to four constants. The literal normal also appears in
 * Enum_Font_Style, but each enum resolves it only to its own constant.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_font_weight", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Font_Weight {
	@XmlEnumValue("bold")
	BOLD("bold"), 
	@XmlEnumValue("bolder")
	BOLDER("bolder"), 
	@XmlEnumValue("light")
	LIGHT("light"), 
	@XmlEnumValue("normal")
	NORMAL("normal");
	private final String value;

	Enum_Font_Weight(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Example: fromValue("light") checks bold and bolder first, then returns LIGHT on the third
	 * comparison.
	 */
	public static Enum_Font_Weight fromValue(String v) {
		for (Enum_Font_Weight c : Enum_Font_Weight.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
