package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_gui5_status_level", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Status_Level {

	@XmlEnumValue("warn")
	WARN("warn"),
	@XmlEnumValue("error")
	ERROR("error"),
	@XmlEnumValue("info")
	INFO("info");

	private final String value;

	Enum_Gui5_Status_Level(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is case sensitive.
	 */
	public static Enum_Gui5_Status_Level fromValue(final String v) {
		for (final Enum_Gui5_Status_Level c : Enum_Gui5_Status_Level.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// An unknown value or null throws IllegalArgumentException rather than returning null.
		throw new IllegalArgumentException(v);
	}
}
