package com.tormerel.comm.beans.extract;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "export_compression_list", namespace = "http://www.tormerel.com/schemas/extract_communication")
@XmlEnum
public enum Export_Compression_List {

	@XmlEnumValue("NONE")
	NONE("NONE"),
	@XmlEnumValue("JPG")
	JPG("JPG"),
	@XmlEnumValue("LZW")
	LZW("LZW");

	/**
	 * Must equal the XmlEnumValue text, or value() and fromValue disagree with what JAXB writes.
	 */
	private final String value;

	Export_Compression_List(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match. An unknown string or null throws IllegalArgumentException
	 * rather than returning null.
	 */
	public static Export_Compression_List fromValue(final String v) {
		for (final Export_Compression_List c : Export_Compression_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
