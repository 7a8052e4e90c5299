package com.tormerel.comm.beans.wogui_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_gui5_storedquery_visualsearch", namespace = "http://www.tormerel.com/schemas/wogui_5")
@XmlEnum
public enum Enum_Gui5_Storedquery_Visualsearch {

	@XmlEnumValue("newmap_zoom")
	NEWMAP___ZOOM("newmap_zoom"),
	@XmlEnumValue("newmap_pan")
	NEWMAP___PAN("newmap_pan"),
	/**
	 * Matching is on the whole string, not by prefix. "newmap_zoom" resolves to NEWMAP___ZOOM,
	 * never to NEWMAP, whatever order the constants are in.
	 */
	@XmlEnumValue("newmap")
	NEWMAP("newmap");

	private final String value;

	Enum_Gui5_Storedquery_Visualsearch(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Enum_Gui5_Storedquery_Visualsearch fromValue(final String v) {
		for (final Enum_Gui5_Storedquery_Visualsearch c : Enum_Gui5_Storedquery_Visualsearch.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
