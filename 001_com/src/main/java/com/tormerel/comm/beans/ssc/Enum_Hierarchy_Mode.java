package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_hierarchy_mode", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Hierarchy_Mode {

	@XmlEnumValue("hierarchical")
	HIERARCHICAL("hierarchical"),
	@XmlEnumValue("flattened")
	FLATTENED("flattened");

	private final String value;

	Enum_Hierarchy_Mode(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the XML text. "Flattened" throws IllegalArgumentException, as
	 * do null and unknown values.
	 */
	public static Enum_Hierarchy_Mode fromValue(final String v) {
		for (final Enum_Hierarchy_Mode c : Enum_Hierarchy_Mode.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
