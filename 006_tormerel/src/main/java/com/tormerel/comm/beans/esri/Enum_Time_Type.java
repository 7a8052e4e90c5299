package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_time_type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_time_type"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="field"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_time_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Time_Type
{

	/**
	 * The only constant. fromValue accepts exactly "field", and any other text or null throws
	 * IllegalArgumentException.
	 */
	@XmlEnumValue("field")
	FIELD("field");

	private final String value;

	Enum_Time_Type(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	public static Enum_Time_Type fromValue(String v)
	{
		for (Enum_Time_Type c : Enum_Time_Type.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
