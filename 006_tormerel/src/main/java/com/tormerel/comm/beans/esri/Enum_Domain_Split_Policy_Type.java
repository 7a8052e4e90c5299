/*
 * Binds the schema type enum_domain_split_policy_type to three constants. Each constructor string
 * equals its XmlEnumValue literal, which keeps value() output identical to what JAXB writes for
 * that constant.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_domain_split_policy_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Domain_Split_Policy_Type {
	@XmlEnumValue("esriSPTGeometryRatio")
	ESRI_SPT_GEOMETRY_RATIO("esriSPTGeometryRatio"), 
	@XmlEnumValue("esriSPTDuplicate")
	ESRI_SPT_DUPLICATE("esriSPTDuplicate"), 
	@XmlEnumValue("esriSPTDefaultValue")
	ESRI_SPT_DEFAULT_VALUE("esriSPTDefaultValue");
	private final String value;

	Enum_Domain_Split_Policy_Type(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * A linear scan over values() that returns the first equal literal. Because the three literals
	 * differ, the match is either unique or absent.
	 */
	public static Enum_Domain_Split_Policy_Type fromValue(String v) {
		for (Enum_Domain_Split_Policy_Type c : Enum_Domain_Split_Policy_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
