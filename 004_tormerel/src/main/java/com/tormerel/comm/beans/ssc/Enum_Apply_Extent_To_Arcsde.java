package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_apply_extent_to_arcsde", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Apply_Extent_To_Arcsde {

	@XmlEnumValue("all")
	ALL("all"),

	@XmlEnumValue("arcsde_only")
	ARCSDE_ONLY("arcsde_only");

	private final String value;

	Enum_Apply_Extent_To_Arcsde(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match against "all" or "arcsde_only". Anything else, null included,
	 * throws IllegalArgumentException.
	 */
	public static Enum_Apply_Extent_To_Arcsde fromValue(final String v) {
		for (final Enum_Apply_Extent_To_Arcsde c : Enum_Apply_Extent_To_Arcsde.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
