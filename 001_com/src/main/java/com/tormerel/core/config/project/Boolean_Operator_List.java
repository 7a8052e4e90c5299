package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "boolean_operator_list")
@XmlEnum
public enum Boolean_Operator_List {

	@XmlEnumValue("And")
	AND("And"),
	@XmlEnumValue("Or")
	OR("Or");

	private final String value;

	Boolean_Operator_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Boolean_Operator_List fromValue(String v) {
		for (Boolean_Operator_List c : Boolean_Operator_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
