package com.tormerel.comm.beans.plot;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "element_type", namespace = "http://www.tormerel.com/schemas/plot_communication")
@XmlEnum
public enum Element_Type {

	@XmlEnumValue("string")
	STRING("string"),
	@XmlEnumValue("image")
	IMAGE("image");

	private final String value;

	Element_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the XML value, so "Image" does not match. Any unmatched
	 * input, null included, ends in the throw below.
	 */
	public static Element_Type fromValue(final String v) {
		for (final Element_Type c : Element_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
