/*
 * Binds the schema type enum_font_style to three constants whose literals are lower-case words;
 * value() returns that word and fromValue maps it back.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_font_style", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Font_Style {
	@XmlEnumValue("italic")
	ITALIC("italic"), 
	@XmlEnumValue("normal")
	NORMAL("normal"), 
	@XmlEnumValue("oblique")
	OBLIQUE("oblique");
	private final String value;

	Enum_Font_Style(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Upper-case input such as "ITALIC" matches nothing, because only the literals are compared,
	 * not the enum names.
	 */
	public static Enum_Font_Style fromValue(String v) {
		for (Enum_Font_Style c : Enum_Font_Style.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
