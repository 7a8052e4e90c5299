package com.tormerel.comm.beans.woupload_container;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "upload_layer_type_list", namespace = "http://www.tormerel.com/schemas/woupload_container")
@XmlEnum
public enum Upload_Layer_Type_List {

	/**
	 * Each XmlEnumValue must equal its constructor string, since fromValue matches against the
	 * constructor string.
	 */
	@XmlEnumValue("featuregroup")
	FEATURE_GROUP("featuregroup"),
	@XmlEnumValue("feature")
	FEATURE("feature"),
	@XmlEnumValue("raster")
	RASTER("raster");

	private final String value;

	Upload_Layer_Type_List(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches case-sensitively, so "Raster" fails. An unknown value or null throws
	 * IllegalArgumentException.
	 */
	public static Upload_Layer_Type_List fromValue(final String v) {
		for (final Upload_Layer_Type_List c : Upload_Layer_Type_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
