package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "routing_parameter_control_type_list")
@XmlEnum
public enum Routing_Parameter_Control_Type_List {

	@XmlEnumValue("listbox")
	LISTBOX("listbox"),
	@XmlEnumValue("none")
	NONE("none");

	private final String value;

	Routing_Parameter_Control_Type_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * This is an exact, case-sensitive match on the XML text. "listbox" resolves, while "ListBox"
	 * or null throw IllegalArgumentException carrying the input.
	 */
	public static Routing_Parameter_Control_Type_List fromValue(String v) {
		for (Routing_Parameter_Control_Type_List c : Routing_Parameter_Control_Type_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
