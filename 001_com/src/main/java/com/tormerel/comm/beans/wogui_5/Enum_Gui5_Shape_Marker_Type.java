package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_gui5_shape_marker_type", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Shape_Marker_Type {

	/**
	 * The only constant. fromValue accepts just "arrow" and throws IllegalArgumentException for
	 * anything else, null included.
	 */
	@XmlEnumValue("arrow")
	ARROW("arrow");

	private final String value;

	Enum_Gui5_Shape_Marker_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Gui5_Shape_Marker_Type fromValue(final String v) {
		for (final Enum_Gui5_Shape_Marker_Type c : Enum_Gui5_Shape_Marker_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
