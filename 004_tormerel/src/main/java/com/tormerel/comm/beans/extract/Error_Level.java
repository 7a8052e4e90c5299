package com.tormerel.comm.beans.extract;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The level of an error reported by the WO_EXT extract component.
 */
@XmlType(name = "error_level", namespace = "http://www.tormerel.com/schemas/extract_communication")
@XmlEnum
public enum Error_Level {
	@XmlEnumValue("error")
	ERROR("error"),
	@XmlEnumValue("fatal")
	FATAL("fatal"),
	@XmlEnumValue("info")
	INFO("info"),
	@XmlEnumValue("warn")
	WARN("warn");

	private final String value;

	Error_Level(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the XML value: "fatal" gives FATAL, while "FATAL" or null
	 * throws IllegalArgumentException.
	 */
	public static Error_Level fromValue(final String v) {
		for (final Error_Level c : Error_Level.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
