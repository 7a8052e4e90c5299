package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_gui5_stroke_style", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Stroke_Style {

	@XmlEnumValue("solid")
	SOLID("solid"),
	@XmlEnumValue("dash")
	DASH("dash"),
	@XmlEnumValue("dot")
	DOT("dot"),
	/**
	 * Three underscores in the Java name stand for one in the XML. DASH___DOT is "dash_dot" and
	 * DASH___DOT___DOT is "dash_dot_dot".
	 */
	@XmlEnumValue("dash_dot")
	DASH___DOT("dash_dot"),
	@XmlEnumValue("dash_dot_dot")
	DASH___DOT___DOT("dash_dot_dot");

	private final String value;

	Enum_Gui5_Stroke_Style(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Gui5_Stroke_Style fromValue(final String v) {
		for (final Enum_Gui5_Stroke_Style c : Enum_Gui5_Stroke_Style.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
