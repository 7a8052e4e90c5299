package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_error_woext_level", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Error_Woext_Level {

	@XmlEnumValue("error")
	ERROR("error"),
	@XmlEnumValue("fatal")
	FATAL("fatal"),
	@XmlEnumValue("info")
	INFO("info"),
	@XmlEnumValue("warn")
	WARN("warn");

	private final String value;

	Enum_Error_Woext_Level(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Unlike the other enums here, matching ignores case, so "ERROR" or "Warn" are accepted. Null
	 * still throws IllegalArgumentException.
	 */
	public static Enum_Error_Woext_Level fromValue(final String v) {
		for (final Enum_Error_Woext_Level c : Enum_Error_Woext_Level.values()) {
			if (c.value.equalsIgnoreCase(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
