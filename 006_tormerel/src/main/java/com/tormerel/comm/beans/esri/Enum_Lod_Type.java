package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_lod_type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_lod_type"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="geohash"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_lod_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Lod_Type
{

	/**
	 * The only constant. fromValue throws IllegalArgumentException for any text other than exactly
	 * "geohash", including "GEOHASH".
	 */
	@XmlEnumValue("geohash")
	GEOHASH("geohash");

	private final String value;

	Enum_Lod_Type(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	public static Enum_Lod_Type fromValue(String v)
	{
		for (Enum_Lod_Type c : Enum_Lod_Type.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
