/*
 * Binds the XML schema type enum_classification_type to Java constants. JAXB maps element text
 * through each XmlEnumValue literal, and fromValue lets code turn the same literal back into a
 * constant.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_classification_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Classification_Type {
	@XmlEnumValue("uniqueValueDef")
	UNIQUE_VALUE_DEF("uniqueValueDef"), 
	@XmlEnumValue("classBreaksDef")
	CLASS_BREAKS_DEF("classBreaksDef");
	private final String value;

	Enum_Classification_Type(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Classification_Type fromValue(String v) {
		for (Enum_Classification_Type c : Enum_Classification_Type.values()) {
			// The match is exact and case-sensitive, so "UniqueValueDef" falls through to the
			// exception.
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
