/*
 * Binds the schema type enum_domain_type to three constants. value() yields the literal, for
 * example CODED_VALUE gives codedValue, and fromValue does the reverse lookup.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_domain_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Domain_Type {
	@XmlEnumValue("range")
	RANGE("range"), 
	@XmlEnumValue("codedValue")
	CODED_VALUE("codedValue"), 
	@XmlEnumValue("inherited")
	INHERITED("inherited");
	private final String value;

	Enum_Domain_Type(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Domain_Type fromValue(String v) {
		for (Enum_Domain_Type c : Enum_Domain_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Reached for any text other than range, codedValue and inherited, including null.
		throw new IllegalArgumentException(v);
	}

}
