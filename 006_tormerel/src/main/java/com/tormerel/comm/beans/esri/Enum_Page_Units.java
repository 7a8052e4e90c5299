package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_page_units.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_page_units"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="CENTIMETER"/&gt;
 *     &lt;enumeration value="CENTIMETERS"/&gt;
 *     &lt;enumeration value="DECIMETER"/&gt;
 *     &lt;enumeration value="DECIMETERS"/&gt;
 *     &lt;enumeration value="FEET"/&gt;
 *     &lt;enumeration value="FOOT"/&gt;
 *     &lt;enumeration value="FOOT_US"/&gt;
 *     &lt;enumeration value="INCH"/&gt;
 *     &lt;enumeration value="INCH_US"/&gt;
 *     &lt;enumeration value="KILOMETER"/&gt;
 *     &lt;enumeration value="KILOMETERS"/&gt;
 *     &lt;enumeration value="METER"/&gt;
 *     &lt;enumeration value="METERS"/&gt;
 *     &lt;enumeration value="MILE"/&gt;
 *     &lt;enumeration value="MILES"/&gt;
 *     &lt;enumeration value="MILE_US"/&gt;
 *     &lt;enumeration value="MILLIMETER"/&gt;
 *     &lt;enumeration value="MILLIMETERS"/&gt;
 *     &lt;enumeration value="NAUTICAL_MILE"/&gt;
 *     &lt;enumeration value="NAUTICAL_MILE_UK"/&gt;
 *     &lt;enumeration value="NAUTICAL_MILE_US"/&gt;
 *     &lt;enumeration value="POINT"/&gt;
 *     &lt;enumeration value="POINTS"/&gt;
 *     &lt;enumeration value="US_FEET"/&gt;
 *     &lt;enumeration value="US_FOOT"/&gt;
 *     &lt;enumeration value="US_MILE"/&gt;
 *     &lt;enumeration value="US_MILES"/&gt;
 *     &lt;enumeration value="YARD"/&gt;
 *     &lt;enumeration value="YARD_US"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_page_units", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Page_Units
{

	CENTIMETER("CENTIMETER"),
	/**
	 * Singular and plural spellings are distinct constants. Nothing here treats METER and METERS,
	 * or FEET and FOOT, as the same unit.
	 */
	CENTIMETERS("CENTIMETERS"),
	DECIMETER("DECIMETER"),
	DECIMETERS("DECIMETERS"),
	FEET("FEET"),
	FOOT("FOOT"),
	@XmlEnumValue("FOOT_US")
	FOOT___US("FOOT_US"),
	INCH("INCH"),
	@XmlEnumValue("INCH_US")
	INCH___US("INCH_US"),
	KILOMETER("KILOMETER"),
	KILOMETERS("KILOMETERS"),
	METER("METER"),
	METERS("METERS"),
	MILE("MILE"),
	MILES("MILES"),
	@XmlEnumValue("MILE_US")
	MILE___US("MILE_US"),
	MILLIMETER("MILLIMETER"),
	MILLIMETERS("MILLIMETERS"),
	@XmlEnumValue("NAUTICAL_MILE")
	NAUTICAL___MILE("NAUTICAL_MILE"),
	@XmlEnumValue("NAUTICAL_MILE_UK")
	NAUTICAL___MILE___UK("NAUTICAL_MILE_UK"),
	@XmlEnumValue("NAUTICAL_MILE_US")
	NAUTICAL___MILE___US("NAUTICAL_MILE_US"),
	POINT("POINT"),
	POINTS("POINTS"),
	/**
	 * US_FEET, US_FOOT and FOOT_US are three separate values, so each spelling round-trips as
	 * itself.
	 */
	@XmlEnumValue("US_FEET")
	US___FEET("US_FEET"),
	@XmlEnumValue("US_FOOT")
	US___FOOT("US_FOOT"),
	@XmlEnumValue("US_MILE")
	US___MILE("US_MILE"),
	@XmlEnumValue("US_MILES")
	US___MILES("US_MILES"),
	YARD("YARD"),
	@XmlEnumValue("YARD_US")
	YARD___US("YARD_US");

	private final String value;

	Enum_Page_Units(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Exact, case-sensitive lookup. "meters" or null throws IllegalArgumentException.
	 */
	public static Enum_Page_Units fromValue(String v)
	{
		for (Enum_Page_Units c : Enum_Page_Units.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
