package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_gui5_font_style", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Font_Style {

	@XmlEnumValue("regular")
	REGULAR("regular"),
	@XmlEnumValue("bold")
	BOLD("bold"),
	@XmlEnumValue("italic")
	ITALIC("italic"),
	/**
	 * Written as one word, "bolditalic". Both "bold_italic" and "bold italic" make fromValue throw
	 * IllegalArgumentException.
	 */
	@XmlEnumValue("bolditalic")
	BOLDITALIC("bolditalic");

	private final String value;

	Enum_Gui5_Font_Style(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Gui5_Font_Style fromValue(final String v) {
		for (final Enum_Gui5_Font_Style c : Enum_Gui5_Font_Style.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
