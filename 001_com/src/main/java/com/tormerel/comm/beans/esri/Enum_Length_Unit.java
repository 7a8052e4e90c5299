package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * ESRI_UNKNOWN_UNITS is an ordinary value matched only by the exact string "esriUnknownUnits".
 * Unrecognised strings are not mapped to it.
 */
@XmlType(name = "enum_length_unit", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Length_Unit {

	@XmlEnumValue("esriUnknownUnits")
	ESRI_UNKNOWN_UNITS("esriUnknownUnits"),
	@XmlEnumValue("esriInches")
	ESRI_INCHES("esriInches"),
	@XmlEnumValue("esriPoints")
	ESRI_POINTS("esriPoints"),
	@XmlEnumValue("esriFeet")
	ESRI_FEET("esriFeet"),
	@XmlEnumValue("esriYards")
	ESRI_YARDS("esriYards"),
	@XmlEnumValue("esriMiles")
	ESRI_MILES("esriMiles"),
	@XmlEnumValue("esriNauticalMiles")
	ESRI_NAUTICAL_MILES("esriNauticalMiles"),
	@XmlEnumValue("esriMillimeters")
	ESRI_MILLIMETERS("esriMillimeters"),
	@XmlEnumValue("esriCentimeters")
	ESRI_CENTIMETERS("esriCentimeters"),
	@XmlEnumValue("esriMeters")
	ESRI_METERS("esriMeters"),
	@XmlEnumValue("esriKilometers")
	ESRI_KILOMETERS("esriKilometers"),
	@XmlEnumValue("esriDecimalDegrees")
	ESRI_DECIMAL_DEGREES("esriDecimalDegrees"),
	@XmlEnumValue("esriDecimeters")
	ESRI_DECIMETERS("esriDecimeters");

	private final String value;

	Enum_Length_Unit(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive, so "esrimeters" throws. Null throws too, because no constant's value equals
	 * null.
	 */
	public static Enum_Length_Unit fromValue(final String v) {
		for (final Enum_Length_Unit c : Enum_Length_Unit.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
