package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "custom_tool_callmode_list")
@XmlEnum
public enum Custom_Tool_Callmode_List {

	@XmlEnumValue("http")
	HTTP("http"),
	@XmlEnumValue("JAVA_SCRIPT")
	JAVA_SCRIPT("JAVA_SCRIPT");

	private final String value;

	Custom_Tool_Callmode_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact and case-sensitive, so "http" matches but "HTTP" throws. JAVA_SCRIPT, by
	 * contrast, is upper-case in the XML.
	 */
	public static Custom_Tool_Callmode_List fromValue(String v) {
		for (Custom_Tool_Callmode_List c : Custom_Tool_Callmode_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
