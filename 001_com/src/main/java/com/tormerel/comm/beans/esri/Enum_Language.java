package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds a single constant, so fromValue accepts only "en" and throws for any other code.
 */
@XmlType(name = "enum_language", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Language {

	@XmlEnumValue("en")
	EN("en");

	private final String value;

	Enum_Language(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Language fromValue(final String v) {
		for (final Enum_Language c : Enum_Language.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
