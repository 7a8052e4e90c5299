package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "bing_maps_type_list")
@XmlEnum
public enum Bing_Maps_Type_List {

	@XmlEnumValue("Bing Maps Aerial")
	BING___MAPS___AERIAL("Bing Maps Aerial"),
	@XmlEnumValue("Bing Maps Hybrid")
	BING___MAPS___HYBRID("Bing Maps Hybrid"),
	@XmlEnumValue("BING MAPS ROADS")
	BING___MAPS___ROADS("BING MAPS ROADS");

	private final String value;

	Bing_Maps_Type_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Bing_Maps_Type_List fromValue(String v) {
		for (Bing_Maps_Type_List c : Bing_Maps_Type_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
