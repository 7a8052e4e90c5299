package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_status_info_type", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Status_Info_Type {

	/**
	 * Constant names use triple underscores where the XML value has one, so look constants up
	 * through fromValue, not valueOf.
	 */
	@XmlEnumValue("map_wrapper")
	MAP___WRAPPER("map_wrapper"),
	@XmlEnumValue("workspace_upload")
	WORKSPACE___UPLOAD("workspace_upload"),
	@XmlEnumValue("workspace_markup")
	WORKSPACE___MARKUP("workspace_markup");

	private final String value;

	Enum_Status_Info_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive. Any unlisted string, null included, throws IllegalArgumentException.
	 */
	public static Enum_Status_Info_Type fromValue(final String v) {
		for (final Enum_Status_Info_Type c : Enum_Status_Info_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
