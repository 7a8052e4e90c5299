package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_convert_arcsde_data", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Convert_Arcsde_Data {

	@XmlEnumValue("convert_arcsde")
	CONVERT_ARCSDE("convert_arcsde"),

	@XmlEnumValue("preserve_arcsde")
	PRESERVE_ARCSDE("preserve_arcsde");

	private final String value;

	Enum_Convert_Arcsde_Data(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match against "convert_arcsde" or "preserve_arcsde". Anything else,
	 * null included, throws IllegalArgumentException.
	 */
	public static Enum_Convert_Arcsde_Data fromValue(final String v) {
		for (final Enum_Convert_Arcsde_Data c : Enum_Convert_Arcsde_Data.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
