/*
 * Maps the XML strings for a direction measuring system to enum constants, each keeping its exact
 * string for value() and for the fromValue lookup.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "direction_measuring_system_list")
@XmlEnum
public enum Direction_Measuring_System_List {

	@XmlEnumValue("Geographic (North Azimuth)")
	GEOGRAPHIC____NORTH___AZIMUTH__("Geographic (North Azimuth)"),
	@XmlEnumValue("Arithmetic (Polar)")
	ARITHMETIC____POLAR__("Arithmetic (Polar)");
	
	private final String value;

	Direction_Measuring_System_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches case-sensitively against each constant's string; an unknown or null input throws
	 * IllegalArgumentException carrying that input.
	 */
	public static Direction_Measuring_System_List fromValue(String v) {
		for (Direction_Measuring_System_List c : Direction_Measuring_System_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
