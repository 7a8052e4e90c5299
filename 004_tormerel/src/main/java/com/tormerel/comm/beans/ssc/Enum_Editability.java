package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_editability", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Editability {

	/**
	 * Constant names use triple underscores where the XML value has one. The value() and fromValue
	 * methods work on the XML string, not on name().
	 */
	@XmlEnumValue("not_editable_misconfigured")
	NOT___EDITABLE___MISCONFIGURED("not_editable_misconfigured"),
	@XmlEnumValue("not_editable_readonly")
	NOT___EDITABLE___READONLY("not_editable_readonly"),
	@XmlEnumValue("not_editable_license")
	NOT___EDITABLE___LICENSE("not_editable_license"),
	@XmlEnumValue("not_editable_workspace")
	NOT___EDITABLE___WORKSPACE("not_editable_workspace"),
	@XmlEnumValue("not_editable_cache")
	NOT___EDITABLE___CACHE("not_editable_cache"),
	@XmlEnumValue("not_editable_geometry_type")
	NOT___EDITABLE___GEOMETRY___TYPE("not_editable_geometry_type"),
	@XmlEnumValue("editable")
	EDITABLE("editable"),
	@XmlEnumValue("not_editable_unknown")
	NOT___EDITABLE___UNKNOWN("not_editable_unknown");

	private final String value;

	Enum_Editability(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive. An unknown string or null throws instead of falling back to
	 * NOT___EDITABLE___UNKNOWN.
	 */
	public static Enum_Editability fromValue(final String v) {
		for (final Enum_Editability c : Enum_Editability.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
