package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "customer_banner_type_list")
@XmlEnum
public enum Customer_Banner_Type_List {

	@XmlEnumValue("TOP LEFT VERTICAL")
	TOP___LEFT___VERTICAL("TOP LEFT VERTICAL");

	private final String value;

	Customer_Banner_Type_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * "TOP LEFT VERTICAL" is the only accepted text. Any other value, including null, throws
	 * IllegalArgumentException.
	 */
	public static Customer_Banner_Type_List fromValue(String v) {
		for (Customer_Banner_Type_List c : Customer_Banner_Type_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
