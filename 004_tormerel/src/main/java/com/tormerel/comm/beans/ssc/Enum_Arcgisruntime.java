package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_arcgisruntime", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Arcgisruntime {

	@XmlEnumValue("desktop")
	DESKTOP("desktop"),

	@XmlEnumValue("runtime")
	RUNTIME("runtime");

	private final String value;

	Enum_Arcgisruntime(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match against "desktop" or "runtime". Anything else, null included,
	 * throws IllegalArgumentException.
	 */
	public static Enum_Arcgisruntime fromValue(final String v) {
		for (final Enum_Arcgisruntime c : Enum_Arcgisruntime.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
