package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_gui5_checked_state", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Checked_State {

	@XmlEnumValue("disabled")
	DISABLED("disabled"),
	/**
	 * The Java name uses three underscores where the XML has one: ENABLED___ON is written
	 * "enabled_on". Use value(), not name(), for the wire string.
	 */
	@XmlEnumValue("enabled_on")
	ENABLED___ON("enabled_on"),
	@XmlEnumValue("enabled_off")
	ENABLED___OFF("enabled_off");

	private final String value;

	Enum_Gui5_Checked_State(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Gui5_Checked_State fromValue(final String v) {
		for (final Enum_Gui5_Checked_State c : Enum_Gui5_Checked_State.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
