package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "geooffice_tool_projection_list")
@XmlEnum
public enum Geooffice_Tool_Projection_List {

	@XmlEnumValue("AUTOMATIC")
	AUTOMATIC("AUTOMATIC");

	private final String value;

	Geooffice_Tool_Projection_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the XML literal exactly and case-sensitively. An unknown value or null throws
	 * IllegalArgumentException carrying that value.
	 */
	public static Geooffice_Tool_Projection_List fromValue(String v) {
		for (Geooffice_Tool_Projection_List c : Geooffice_Tool_Projection_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
