/*
 * Binds each geolocator result field name used in XML to an enum constant and back.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "geolocator_field_list")
@XmlEnum
public enum Geolocator_Field_List {

	@XmlEnumValue("address")
	ADDRESS("address"), @XmlEnumValue("objectType")
	OBJECT_TYPE("objectType"), @XmlEnumValue("street")
	STREET("street"), @XmlEnumValue("houseNumber")
	HOUSE_NUMBER("houseNumber"), @XmlEnumValue("postalCode")
	POSTAL_CODE("postalCode"), @XmlEnumValue("city")
	CITY("city"), @XmlEnumValue("region")
	REGION("region"), @XmlEnumValue("country")
	COUNTRY("country"), @XmlEnumValue("matchLevel")
	MATCH_LEVEL("matchLevel"), @XmlEnumValue("score")
	SCORE("score");
	/**
	 * Holds the exact XML spelling that value() returns and fromValue compares against.
	 */
	private final String value;

	Geolocator_Field_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * A linear, case-sensitive scan: fromValue("postalCode") returns POSTAL_CODE. "PostalCode" or
	 * null matches no constant and throws IllegalArgumentException carrying the input.
	 */
	public static Geolocator_Field_List fromValue(String v) {
		for (Geolocator_Field_List c : Geolocator_Field_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
