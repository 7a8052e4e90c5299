package com.tormerel.comm.beans.netw;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_directions_length_unit", namespace = "http://www.tormerel.com/schemas/netw")
@XmlEnum
public enum Enum_Directions_Length_Unit {

	@XmlEnumValue("esriNAUKilometers")
	ESRI_NAU_KILOMETERS("esriNAUKilometers"),
	@XmlEnumValue("esriNAUMeters")
	ESRI_NAU_METERS("esriNAUMeters"),
	@XmlEnumValue("esriNAUMiles")
	ESRI_NAU_MILES("esriNAUMiles"),
	@XmlEnumValue("esriNAUFeet")
	ESRI_NAU_FEET("esriNAUFeet");

	private final String value;

	Enum_Directions_Length_Unit(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Directions_Length_Unit fromValue(final String v) {
		for (final Enum_Directions_Length_Unit c : Enum_Directions_Length_Unit.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
