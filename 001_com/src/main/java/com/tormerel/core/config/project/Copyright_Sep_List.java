package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "copyright_sep_list")
@XmlEnum
public enum Copyright_Sep_List {

;

	private final String value;

	Copyright_Sep_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * This looks up a constant by its exact XML text. Any text matching no constant, including
	 * null, throws IllegalArgumentException.
	 */
	public static Copyright_Sep_List fromValue(String v) {
		for (Copyright_Sep_List c : Copyright_Sep_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
