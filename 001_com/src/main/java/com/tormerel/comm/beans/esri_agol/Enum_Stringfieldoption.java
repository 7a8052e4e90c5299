package com.tormerel.comm.beans.esri_agol;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_stringfieldoption", namespace = "http://www.tormerel.com/schemas/esri_agol")
@XmlEnum
public enum Enum_Stringfieldoption {

	@XmlEnumValue("Textbox")
	TEXTBOX("Textbox");

	private final String value;

	Enum_Stringfieldoption(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Only "Textbox" is accepted; any other text, including null, throws IllegalArgumentException.
	 */
	public static Enum_Stringfieldoption fromValue(final String v) {
		for (final Enum_Stringfieldoption c : Enum_Stringfieldoption.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
