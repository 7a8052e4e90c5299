package com.tormerel.core.config.appli;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "project_choice_skin_list")
@XmlEnum
public enum Project_Choice_Skin_List {

	@XmlEnumValue("MODERN")
	MODERN("MODERN");

	private final String value;

	Project_Choice_Skin_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Only the exact text "MODERN" is accepted. Any other value, including "modern" or null,
	 * throws IllegalArgumentException.
	 */
	public static Project_Choice_Skin_List fromValue(String v) {
		for (Project_Choice_Skin_List c : Project_Choice_Skin_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
