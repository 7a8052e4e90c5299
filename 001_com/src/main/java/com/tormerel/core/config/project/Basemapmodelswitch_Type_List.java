package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "basemapmodelswitch_type_list")
@XmlEnum
public enum Basemapmodelswitch_Type_List {

	@XmlEnumValue("COMPACT")
	COMPACT("COMPACT");

	private final String value;

	Basemapmodelswitch_Type_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Basemapmodelswitch_Type_List fromValue(String v) {
		for (Basemapmodelswitch_Type_List c : Basemapmodelswitch_Type_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
