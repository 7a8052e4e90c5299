package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "repmodels_guiposition_list")
@XmlEnum
public enum Repmodels_Guiposition_List {

	@XmlEnumValue("Toolbar")
	TOOLBAR("Toolbar");

	private final String value;

	Repmodels_Guiposition_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * This matches the exact XML text, so "Toolbar" resolves but "TOOLBAR" throws
	 * IllegalArgumentException. Null throws as well.
	 */
	public static Repmodels_Guiposition_List fromValue(String v) {
		for (Repmodels_Guiposition_List c : Repmodels_Guiposition_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
