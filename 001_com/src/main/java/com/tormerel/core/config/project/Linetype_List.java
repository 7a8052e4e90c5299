package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "linetype_list")
@XmlEnum
public enum Linetype_List {

	@XmlEnumValue("DASH")
	DASH("DASH"),
	@XmlEnumValue("DASH DOT")
	DASH___DOT("DASH DOT"),
	@XmlEnumValue("DASH DOT DOT")
	DASH___DOT___DOT("DASH DOT DOT"),
	@XmlEnumValue("DOT")
	DOT("DOT"),
	@XmlEnumValue("solid")
	SOLID("solid");

	private final String value;

	Linetype_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive: "solid" is lower case but the dashed types are upper case, so "SOLID" or
	 * "dash" throw IllegalArgumentException.
	 */
	public static Linetype_List fromValue(String v) {
		for (Linetype_List c : Linetype_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
