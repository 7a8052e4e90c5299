package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_thematic_style_id", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Thematic_Style_Id {

	/**
	 * name() gives NATIVE___STYLE while value() gives native_style, so use value() for the XML
	 * text.
	 */
	@XmlEnumValue("native_style")
	NATIVE___STYLE("native_style"),
	@XmlEnumValue("random_style")
	RANDOM___STYLE("random_style");

	private final String value;

	Enum_Thematic_Style_Id(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive exact match; null or any other text throws IllegalArgumentException.
	 */
	public static Enum_Thematic_Style_Id fromValue(final String v) {
		for (final Enum_Thematic_Style_Id c : Enum_Thematic_Style_Id.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
