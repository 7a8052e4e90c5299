package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "timeformat_list")
@XmlEnum
public enum Timeformat_List {

	/**
	 * Values are matched as written, spaces included. Each space becomes three underscores in the
	 * constant name.
	 */
	@XmlEnumValue("HH MM SS")
	HH___MM___SS("HH MM SS"),
	@XmlEnumValue("HH MM SS AM PM")
	HH___MM___SS___AM___PM("HH MM SS AM PM"),
	@XmlEnumValue("H MM SS")
	H___MM___SS("H MM SS"),
	@XmlEnumValue("H MM SS AM PM")
	H___MM___SS___AM___PM("H MM SS AM PM");

	private final String value;

	Timeformat_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive comparison. An unknown value or null throws IllegalArgumentException
	 * instead of returning null.
	 */
	public static Timeformat_List fromValue(String v) {
		for (Timeformat_List c : Timeformat_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
