package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "mapexport_output_filetype_list")
@XmlEnum
public enum Mapexport_Output_Filetype_List {

/**
 * The lone semicolon ends an empty constant list. values() is therefore empty, and fromValue
 * throws for every input.
 */
;

	private final String value;

	Mapexport_Output_Filetype_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Mapexport_Output_Filetype_List fromValue(String v) {
		for (Mapexport_Output_Filetype_List c : Mapexport_Output_Filetype_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
