/*
 * Maps the XML string for a direction measuring unit to its enum constant; DEGREES is the only
 * constant, so only "Degrees" is accepted.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "direction_measuring_unit_list")
@XmlEnum
public enum Direction_Measuring_Unit_List {

	@XmlEnumValue("Degrees")
	DEGREES("Degrees"),
	;
	
	private final String value;

	Direction_Measuring_Unit_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Any other string, including "degrees" in lower case or null, throws
	 * IllegalArgumentException.
	 */
	public static Direction_Measuring_Unit_List fromValue(String v) {
		for (Direction_Measuring_Unit_List c : Direction_Measuring_Unit_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
