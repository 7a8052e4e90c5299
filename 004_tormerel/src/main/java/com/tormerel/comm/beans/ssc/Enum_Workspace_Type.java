package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_workspace_type", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Workspace_Type {

	@XmlEnumValue("sde")
	SDE("sde"),
	@XmlEnumValue("fgdb")
	FGDB("fgdb"),
	@XmlEnumValue("pgdb")
	PGDB("pgdb"),
	@XmlEnumValue("file")
	FILE("file"),
	@XmlEnumValue("unknown")
	UNKNOWN("unknown");

	private final String value;

	Enum_Workspace_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive. An unrecognised string throws instead of mapping to UNKNOWN, so callers
	 * wanting a fallback must catch IllegalArgumentException.
	 */
	public static Enum_Workspace_Type fromValue(final String v) {
		for (final Enum_Workspace_Type c : Enum_Workspace_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
