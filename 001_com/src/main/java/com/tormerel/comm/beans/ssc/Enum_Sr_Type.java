package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_sr_type", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Sr_Type {

	@XmlEnumValue("geographic")
	GEOGRAPHIC("geographic"),
	@XmlEnumValue("projected")
	PROJECTED("projected"),
	/**
	 * UNKNOWN is a real XML value, so fromValue("unknown") returns it; any other unlisted text
	 * still throws.
	 */
	@XmlEnumValue("unknown")
	UNKNOWN("unknown");

	private final String value;

	Enum_Sr_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive match; null throws IllegalArgumentException too.
	 */
	public static Enum_Sr_Type fromValue(final String v) {
		for (final Enum_Sr_Type c : Enum_Sr_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
