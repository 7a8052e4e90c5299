/*
 * Binds the two view layouts to their XML labels.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "gui_view_list")
@XmlEnum
public enum Gui_View_List {

	@XmlEnumValue("Map centric")
	MAP___CENTRIC("Map centric"), @XmlEnumValue("Map centric basic")
	MAP___CENTRIC___BASIC("Map centric basic");
	private final String value;

	Gui_View_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Uses equality, not a prefix test, so "Map centric" returns MAP___CENTRIC and "Map centric
	 * basic" returns MAP___CENTRIC___BASIC. Any other text throws IllegalArgumentException.
	 */
	public static Gui_View_List fromValue(String v) {
		for (Gui_View_List c : Gui_View_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
