package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for enum_storage_format.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class. <p>
 * 
 * <pre>
 * &lt;simpleType name="enum_storage_format"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="esriMapCacheStorageModeCompact"/&gt;
 *     &lt;enumeration value="esriMapCacheStorageModeExploded"/&gt;
 *     &lt;enumeration value="esriMapCacheStorageModeCompactV2"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "enum_storage_format", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Storage_Format
{

	@XmlEnumValue("esriMapCacheStorageModeCompact")
	ESRI_MAP_CACHE_STORAGE_MODE_COMPACT("esriMapCacheStorageModeCompact"),
	@XmlEnumValue("esriMapCacheStorageModeExploded")
	ESRI_MAP_CACHE_STORAGE_MODE_EXPLODED("esriMapCacheStorageModeExploded"),
	/**
	 * fromValue compares with equals, not by prefix, so "esriMapCacheStorageModeCompact" resolves
	 * only to the plain compact constant and never to this V2 one.
	 */
	@XmlEnumValue("esriMapCacheStorageModeCompactV2")
	ESRI_MAP_CACHE_STORAGE_MODE_COMPACT_V_2("esriMapCacheStorageModeCompactV2");

	private final String value;

	Enum_Storage_Format(String v)
	{
		value = v;
	}

	public String value()
	{
		return value;
	}

	/**
	 * Unknown or null input throws IllegalArgumentException, with the input as its message.
	 */
	public static Enum_Storage_Format fromValue(String v)
	{
		for (Enum_Storage_Format c : Enum_Storage_Format.values())
		{
			if (c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
