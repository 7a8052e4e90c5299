package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "routing_directions_length_unit_list")
@XmlEnum
public enum Routing_Directions_Length_Unit_List {

	/**
	 * Unlike the other three values, this one is lower-case. fromValue compares exactly, so
	 * "kilometers" resolves while "KILOMETERS" or "Kilometers" throw IllegalArgumentException.
	 */
	@XmlEnumValue("kilometers")
	KILOMETERS("kilometers"),
	@XmlEnumValue("FEET")
	FEET("FEET"),
	@XmlEnumValue("METERS")
	METERS("METERS"),
	@XmlEnumValue("MILES")
	MILES("MILES");

	private final String value;

	Routing_Directions_Length_Unit_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Routing_Directions_Length_Unit_List fromValue(String v) {
		for (Routing_Directions_Length_Unit_List c : Routing_Directions_Length_Unit_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
