/*
 * Binds the schema type enum_font_decoration to three constants. The hyphen in line-through cannot
 * appear in a Java name, so the constant uses underscores while the stored literal keeps the
 * hyphen.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_font_decoration", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Font_Decoration {
	@XmlEnumValue("line-through")
	LINE___THROUGH("line-through"), 
	@XmlEnumValue("underline")
	UNDERLINE("underline"), 
	@XmlEnumValue("none")
	NONE("none");
	private final String value;

	Enum_Font_Decoration(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Example: fromValue("none") returns NONE on the third and last comparison.
	 */
	public static Enum_Font_Decoration fromValue(String v) {
		for (Enum_Font_Decoration c : Enum_Font_Decoration.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
