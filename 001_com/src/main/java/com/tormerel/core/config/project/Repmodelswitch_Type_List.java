package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "repmodelswitch_type_list")
@XmlEnum
public enum Repmodelswitch_Type_List {

	@XmlEnumValue("compact")
	COMPACT("compact");

	private final String value;

	Repmodelswitch_Type_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * This matches the XML text, not the constant name. "compact" resolves, while "COMPACT" or
	 * null throw IllegalArgumentException.
	 */
	public static Repmodelswitch_Type_List fromValue(String v) {
		for (Repmodelswitch_Type_List c : Repmodelswitch_Type_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
