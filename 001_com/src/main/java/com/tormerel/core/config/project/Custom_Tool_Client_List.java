package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "custom_tool_client_list")
@XmlEnum
public enum Custom_Tool_Client_List {

	@XmlEnumValue("DESKTOP CLIENTS ONLY")
	DESKTOP___CLIENTS___ONLY("DESKTOP CLIENTS ONLY"),
	@XmlEnumValue("ALL CLIENTS")
	ALL___CLIENTS("ALL CLIENTS"),
	@XmlEnumValue("MOBILE CLIENT ONLY")
	MOBILE___CLIENT___ONLY("MOBILE CLIENT ONLY");

	private final String value;

	Custom_Tool_Client_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact, spaces included. "ALL CLIENTS" gives ALL___CLIENTS. The desktop text
	 * says CLIENTS but the mobile text says CLIENT, and a mismatch throws.
	 */
	public static Custom_Tool_Client_List fromValue(String v) {
		for (Custom_Tool_Client_List c : Custom_Tool_Client_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
