package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_gui5_externalapp_method", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Externalapp_Method {

	@XmlEnumValue("post")
	POST("post"),
	@XmlEnumValue("get")
	GET("get");

	private final String value;

	Enum_Gui5_Externalapp_Method(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is case-sensitive, so "POST" or "Get" throw IllegalArgumentException. Only the
	 * lowercase strings "post" and "get" resolve.
	 */
	public static Enum_Gui5_Externalapp_Method fromValue(final String v) {
		for (final Enum_Gui5_Externalapp_Method c : Enum_Gui5_Externalapp_Method.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
