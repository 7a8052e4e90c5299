package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "range_slider_wmts_dimension_id_list")
@XmlEnum
public enum Range_Slider_Wmts_Dimension_Id_List {

;

	private final String value;

	Range_Slider_Wmts_Dimension_Id_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * This matches the XML text exactly and case-sensitively. Any input with no matching constant,
	 * null included, throws IllegalArgumentException carrying that input.
	 */
	public static Range_Slider_Wmts_Dimension_Id_List fromValue(String v) {
		for (Range_Slider_Wmts_Dimension_Id_List c : Range_Slider_Wmts_Dimension_Id_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
