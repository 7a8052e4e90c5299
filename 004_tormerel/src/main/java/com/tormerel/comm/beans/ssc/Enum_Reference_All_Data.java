package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_reference_all_data", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Reference_All_Data {

	@XmlEnumValue("referenced")
	REFERENCED("referenced"),

	@XmlEnumValue("not_referenced")
	NOT_REFERENCED("not_referenced");

	private final String value;

	Enum_Reference_All_Data(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match against "referenced" or "not_referenced". Anything else, null
	 * included, throws IllegalArgumentException.
	 */
	public static Enum_Reference_All_Data fromValue(final String v) {
		for (final Enum_Reference_All_Data c : Enum_Reference_All_Data.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
