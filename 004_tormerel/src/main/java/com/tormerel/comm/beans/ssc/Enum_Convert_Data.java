package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_convert_data", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Convert_Data {

	@XmlEnumValue("convert")
	CONVERT("convert"),

	@XmlEnumValue("preserve")
	PRESERVE("preserve");

	private final String value;

	Enum_Convert_Data(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match against "convert" or "preserve". Anything else, null included,
	 * throws IllegalArgumentException.
	 */
	public static Enum_Convert_Data fromValue(final String v) {
		for (final Enum_Convert_Data c : Enum_Convert_Data.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
