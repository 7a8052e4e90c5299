package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_gui5_shape_type", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Shape_Type {

	@XmlEnumValue("image")
	IMAGE("image"),
	@XmlEnumValue("text")
	TEXT("text"),
	@XmlEnumValue("freelabel")
	FREELABEL("freelabel"),
	/**
	 * The Java name splits out the digit: K_5_LABEL is written "k5label", so name() and value()
	 * differ. Parse with fromValue, not valueOf.
	 */
	@XmlEnumValue("k5label")
	K_5_LABEL("k5label"),
	@XmlEnumValue("point")
	POINT("point"),
	@XmlEnumValue("polyline")
	POLYLINE("polyline"),
	@XmlEnumValue("polygon")
	POLYGON("polygon"),
	@XmlEnumValue("circle")
	CIRCLE("circle"),
	@XmlEnumValue("northline")
	NORTHLINE("northline"),
	@XmlEnumValue("perpendicularline")
	PERPENDICULARLINE("perpendicularline");

	private final String value;

	Enum_Gui5_Shape_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Gui5_Shape_Type fromValue(final String v) {
		for (final Enum_Gui5_Shape_Type c : Enum_Gui5_Shape_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
