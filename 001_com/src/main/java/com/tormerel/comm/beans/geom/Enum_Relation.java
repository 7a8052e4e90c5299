package com.tormerel.comm.beans.geom;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_relation", namespace = "http://www.tormerel.com/schemas/ags_rest_geomserver")
@XmlEnum
public enum Enum_Relation {

	;

	private final String value;

	Enum_Relation(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Relation fromValue(final String v) {
		for (final Enum_Relation c : Enum_Relation.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
