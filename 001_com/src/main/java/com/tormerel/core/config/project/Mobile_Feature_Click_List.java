package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "mobile_feature_click_list")
@XmlEnum
public enum Mobile_Feature_Click_List {

	/**
	 * The XML uses the annotation string, which must equal the constructor string because
	 * fromValue matches on that string alone.
	 */
	@XmlEnumValue("FEATURE DETAILS")
	FEATURE___DETAILS("FEATURE DETAILS");

	private final String value;

	Mobile_Feature_Click_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Mobile_Feature_Click_List fromValue(String v) {
		for (Mobile_Feature_Click_List c : Mobile_Feature_Click_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
