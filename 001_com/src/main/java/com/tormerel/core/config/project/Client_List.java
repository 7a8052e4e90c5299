package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "client_list")
@XmlEnum
public enum Client_List {

	@XmlEnumValue("CORE")
	CORE("CORE"),
	@XmlEnumValue("FLEX")
	FLEX("FLEX"),
	@XmlEnumValue("FLEXJS")
	FLEXJS("FLEXJS"),
	@XmlEnumValue("HTML")
	HTML("HTML"),
	@XmlEnumValue("MOBILE")
	MOBILE("MOBILE");

	private final String value;

	Client_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact and case-sensitive, so "flex" or null throws IllegalArgumentException.
	 * Here each constant's name and XML text are identical.
	 */
	public static Client_List fromValue(String v) {
		for (Client_List c : Client_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
