package com.tormerel.core.config.appli;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "username_display_list")
@XmlEnum
public enum Username_Display_List {

	/**
	 * JAXB reads and writes the text "USERNAME (LOGIN)"; the constant name only serves Java, and
	 * fromValue compares against the text.
	 */
	@XmlEnumValue("USERNAME (LOGIN)")
	USERNAME____LOGIN__("USERNAME (LOGIN)");

	private final String value;

	Username_Display_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Username_Display_List fromValue(String v) {
		for (Username_Display_List c : Username_Display_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
