package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "routing_restrict_u_turns_list")
@XmlEnum
public enum Routing_Restrict_U_Turns_List {

	/**
	 * Each space in the XML value becomes three underscores in the constant name. fromValue takes
	 * the spaced text, whereas valueOf("ALLOW BACKTRACK") throws because it matches constant
	 * names.
	 */
	@XmlEnumValue("ALLOW BACKTRACK")
	ALLOW___BACKTRACK("ALLOW BACKTRACK"),
	@XmlEnumValue("AT DEAD ENDS ONLY")
	AT___DEAD___ENDS___ONLY("AT DEAD ENDS ONLY"),
	@XmlEnumValue("DEAD ENDS AND INTERSECTIONS")
	DEAD___ENDS___AND___INTERSECTIONS("DEAD ENDS AND INTERSECTIONS"),
	@XmlEnumValue("NO BACKTRACK")
	NO___BACKTRACK("NO BACKTRACK");

	private final String value;

	Routing_Restrict_U_Turns_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Routing_Restrict_U_Turns_List fromValue(String v) {
		for (Routing_Restrict_U_Turns_List c : Routing_Restrict_U_Turns_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
