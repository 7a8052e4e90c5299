/*
 * Maps the two XML values for dynamic selection modes to enum constants; DYNAMICSELECTION_Config's
 * getter falls back to SINGLE when the attribute is absent.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "dynamic_selections_list")
@XmlEnum
public enum Dynamic_Selections_List {

	@XmlEnumValue("single")
	SINGLE("single"),
	@XmlEnumValue("single + multiple")
	SINGLE_____MULTIPLE("single + multiple");
	
	private final String value;

	Dynamic_Selections_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact, so "single+multiple" without the spaces throws IllegalArgumentException,
	 * as does null.
	 */
	public static Dynamic_Selections_List fromValue(String v) {
		for (Dynamic_Selections_List c : Dynamic_Selections_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
