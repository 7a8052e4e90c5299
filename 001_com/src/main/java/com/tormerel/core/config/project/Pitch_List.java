package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "pitch_list")
@XmlEnum
public enum Pitch_List {

	@XmlEnumValue("CEILING")
	CEILING("CEILING"),
	@XmlEnumValue("GROUND")
	GROUND("GROUND"),
	@XmlEnumValue("HORIZON")
	HORIZON("HORIZON");

	private final String value;

	Pitch_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is exact and case-sensitive, so "ceiling" fails. Any unknown value, including null,
	 * throws IllegalArgumentException.
	 */
	public static Pitch_List fromValue(String v) {
		for (Pitch_List c : Pitch_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
