package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_time_offset_direction.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_time_offset_direction"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="past"/&gt;
 *     &lt;enumeration value="future"/&gt;
 *     &lt;enumeration value="pastAndFuture"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_time_offset_direction", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Time_Offset_Direction
{

	@XmlEnumValue("past")
	PAST("past"),
	@XmlEnumValue("future")
	FUTURE("future"),
	/**
	 * A value of its own, not a combination of PAST and FUTURE. Code checking for one direction
	 * must test this constant separately.
	 */
	@XmlEnumValue("pastAndFuture")
	PAST_AND_FUTURE("pastAndFuture");

	private final String value;

	Enum_Time_Offset_Direction(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Exact, case-sensitive lookup. Anything else throws IllegalArgumentException.
	 */
	public static Enum_Time_Offset_Direction fromValue(String v)
	{
		for (Enum_Time_Offset_Direction c : Enum_Time_Offset_Direction.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
