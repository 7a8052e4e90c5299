package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ags_online_service_usagetype_list")
@XmlEnum
public enum Ags_Online_Service_Usagetype_List {

	@XmlEnumValue("MAP DISPLAY + QUERY")
	MAP___DISPLAY_____QUERY("MAP DISPLAY + QUERY");

	private final String value;

	Ags_Online_Service_Usagetype_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches only the exact XML text, with case and spaces included. Any other string, null
	 * included, throws IllegalArgumentException carrying that string.
	 */
	public static Ags_Online_Service_Usagetype_List fromValue(String v) {
		for (Ags_Online_Service_Usagetype_List c : Ags_Online_Service_Usagetype_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
