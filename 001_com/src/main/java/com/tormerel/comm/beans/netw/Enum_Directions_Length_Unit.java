package com.tormerel.comm.beans.netw;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Length units for directions. Each constant carries its exact wire string, which is also its
 * XmlEnumValue.
 */
@XmlType(name = "enum_directions_length_unit", namespace = "http://www.tormerel.com/schemas/netw")
@XmlEnum
public enum Enum_Directions_Length_Unit {

	@XmlEnumValue("esriNAUCentimeters")
	ESRI_NAU_CENTIMETERS("esriNAUCentimeters"),
	@XmlEnumValue("esriNAUDecimalDegrees")
	ESRI_NAU_DECIMAL_DEGREES("esriNAUDecimalDegrees"),
	@XmlEnumValue("esriNAUDecimeters")
	ESRI_NAU_DECIMETERS("esriNAUDecimeters"),
	@XmlEnumValue("esriNAUFeet")
	ESRI_NAU_FEET("esriNAUFeet"),
	@XmlEnumValue("esriNAUInches")
	ESRI_NAU_INCHES("esriNAUInches"),
	@XmlEnumValue("esriNAUKilometers")
	ESRI_NAU_KILOMETERS("esriNAUKilometers"),
	@XmlEnumValue("esriNAUMeters")
	ESRI_NAU_METERS("esriNAUMeters"),
	@XmlEnumValue("esriNAUMiles")
	ESRI_NAU_MILES("esriNAUMiles"),
	@XmlEnumValue("esriNAUMillimeters")
	ESRI_NAU_MILLIMETERS("esriNAUMillimeters"),
	@XmlEnumValue("esriNAUNauticalMiles")
	ESRI_NAU_NAUTICAL_MILES("esriNAUNauticalMiles"),
	@XmlEnumValue("esriNAUPoints")
	ESRI_NAU_POINTS("esriNAUPoints"),
	@XmlEnumValue("esriNAUYards")
	ESRI_NAU_YARDS("esriNAUYards");

	private final String value;

	Enum_Directions_Length_Unit(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches case-sensitively on the wire string. An unknown value, or null, throws
	 * IllegalArgumentException whose message is the given value.
	 */
	public static Enum_Directions_Length_Unit fromValue(final String v) {
		for (final Enum_Directions_Length_Unit c : Enum_Directions_Length_Unit.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
