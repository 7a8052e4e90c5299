/*
 * Maps the ten map view identifiers used in XML configuration to enum constants and back: value()
 * gives the XML text, and fromValue() reverses it.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "epaper_viewid_list")
@XmlEnum
public enum Epaper_Viewid_List {

	@XmlEnumValue("MapView1")
	MAP_VIEW_1("MapView1"),
	@XmlEnumValue("MapView2")
	MAP_VIEW_2("MapView2"),
	@XmlEnumValue("MapView3")
	MAP_VIEW_3("MapView3"),
	@XmlEnumValue("MapView4")
	MAP_VIEW_4("MapView4"),
	@XmlEnumValue("MapView5")
	MAP_VIEW_5("MapView5"),
	@XmlEnumValue("MapView6")
	MAP_VIEW_6("MapView6"),
	@XmlEnumValue("MapView7")
	MAP_VIEW_7("MapView7"),
	@XmlEnumValue("MapView8")
	MAP_VIEW_8("MapView8"),
	@XmlEnumValue("MapView9")
	MAP_VIEW_9("MapView9"),
	@XmlEnumValue("MapView10")
	MAP_VIEW_10("MapView10");
	private final String value;

	Epaper_Viewid_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Epaper_Viewid_List fromValue(String v) {
		for (Epaper_Viewid_List c: Epaper_Viewid_List.values()) {
			// Matching is exact and case-sensitive, so "mapview1" is rejected. A null argument
			// never equals any value, so it also reaches the throw.
			if (c.value.equals(v)) {
				return c;
			}
		}
		// The exception message is the rejected text itself.
		throw new IllegalArgumentException(v);
	}

}
