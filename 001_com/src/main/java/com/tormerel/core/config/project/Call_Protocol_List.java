/*
 * Enumerates two constants, each tied to its lower-case XML value, with fromValue mapping text
 * back to a constant.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "call_protocol_list")
@XmlEnum
public enum Call_Protocol_List {

	@XmlEnumValue("email")
	EMAIL("email"),
	@XmlEnumValue("phone")
	PHONE("phone");

	private final String value;

	Call_Protocol_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Call_Protocol_List fromValue(String v) {
		for (Call_Protocol_List c : Call_Protocol_List.values()) {
			// Exact, case-sensitive match: "phone" gives PHONE, while "Phone" or null ends in
			// IllegalArgumentException.
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
