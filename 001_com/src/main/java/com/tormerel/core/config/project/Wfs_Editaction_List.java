package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "wfs_editaction_list")
@XmlEnum
public enum Wfs_Editaction_List {

/**
 * No constants are declared, so values() is empty and fromValue throws IllegalArgumentException
 * for every input.
 */
;

	private final String value;

	Wfs_Editaction_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Wfs_Editaction_List fromValue(String v) {
		for (Wfs_Editaction_List c : Wfs_Editaction_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
