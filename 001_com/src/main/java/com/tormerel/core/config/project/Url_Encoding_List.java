package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "url_encoding_list")
@XmlEnum
public enum Url_Encoding_List {

	@XmlEnumValue("ISO-8859-1")
	ISO___8859___1("ISO-8859-1"),
	@XmlEnumValue("utf-8")
	UTF___8("utf-8");

	private final String value;

	Url_Encoding_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is case-sensitive, so "UTF-8" is not found and only "utf-8" is. Unknown or null
	 * input throws IllegalArgumentException.
	 */
	public static Url_Encoding_List fromValue(String v) {
		for (Url_Encoding_List c : Url_Encoding_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
