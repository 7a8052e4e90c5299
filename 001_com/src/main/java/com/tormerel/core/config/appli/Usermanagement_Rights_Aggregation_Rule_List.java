package com.tormerel.core.config.appli;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "usermanagement_rights_aggregation_rule_list")
@XmlEnum
public enum Usermanagement_Rights_Aggregation_Rule_List {

;

	private final String value;

	Usermanagement_Rights_Aggregation_Rule_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Compares the XML text exactly and case-sensitively. Any text without a matching constant
	 * throws IllegalArgumentException, and so does null.
	 */
	public static Usermanagement_Rights_Aggregation_Rule_List fromValue(String v) {
		for (Usermanagement_Rights_Aggregation_Rule_List c : Usermanagement_Rights_Aggregation_Rule_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
