/*
 * Binds the schema type enum_data_source to four constants. The literal text is kept both in
 * XmlEnumValue for JAXB and in the value field for value() and fromValue, so the two must be
 * edited together.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_data_source", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Data_Source {
	@XmlEnumValue("table")
	TABLE("table"), 
	@XmlEnumValue("queryTable")
	QUERY_TABLE("queryTable"), 
	@XmlEnumValue("raster")
	RASTER("raster"), 
	@XmlEnumValue("joinTable")
	JOIN_TABLE("joinTable");
	private final String value;

	Enum_Data_Source(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Example: fromValue("joinTable") returns JOIN_TABLE after four comparisons, since it is the
	 * last constant in declaration order.
	 */
	public static Enum_Data_Source fromValue(String v) {
		for (Enum_Data_Source c : Enum_Data_Source.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
