package com.tormerel.comm.beans.epaper;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Each constant's XML form is its lower-case code. fromValue matches case-sensitively, so "DE"
 * throws while "de" yields DE.
 */
@XmlType(name = "locale_list", namespace = "http://www.tormerel.com/schemas/epaper_communication")
@XmlEnum
public enum Locale_List {

	@XmlEnumValue("de")
	DE("de"),
	@XmlEnumValue("en")
	EN("en"),
	@XmlEnumValue("fr")
	FR("fr"),
	@XmlEnumValue("it")
	IT("it"),
	@XmlEnumValue("es")
	ES("es"),
	@XmlEnumValue("hu")
	HU("hu"),
	@XmlEnumValue("ru")
	RU("ru"),
	@XmlEnumValue("sk")
	SK("sk"),
	@XmlEnumValue("tr")
	TR("tr"),
	@XmlEnumValue("ro")
	RO("ro"),
	@XmlEnumValue("ar")
	AR("ar"),
	@XmlEnumValue("fa")
	FA("fa");

	private final String value;

	Locale_List(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Locale_List fromValue(final String v) {
		for (final Locale_List c : Locale_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Also reached for null, since equals(null) is false for every constant; the exception
		// message is then null.
		throw new IllegalArgumentException(v);
	}
}
