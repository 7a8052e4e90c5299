package com.tormerel.comm.beans.esri_agol;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_agol_item_type", namespace = "http://www.tormerel.com/schemas/esri_agol")
@XmlEnum
public enum Enum_Agol_Item_Type {

	/**
	 * Each XmlEnumValue text must equal its constructor argument, since fromValue compares the
	 * argument.
	 */
	@XmlEnumValue("Unsupported Agol Item Type")
	UNSUPPORTED___AGOL___ITEM___TYPE("Unsupported Agol Item Type"),
	@XmlEnumValue("Web Map")
	WEB___MAP("Web Map");

	private final String value;

	Enum_Agol_Item_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the exact, case-sensitive text; unknown text or null throws
	 * IllegalArgumentException.
	 */
	public static Enum_Agol_Item_Type fromValue(final String v) {
		for (final Enum_Agol_Item_Type c : Enum_Agol_Item_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
