/*
 * Binds the schema type enum_domain_merge_policy_type to three constants that carry their XML
 * literals. JAXB uses them when reading or writing the element, and fromValue gives the same
 * lookup to code holding a plain string.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_domain_merge_policy_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Domain_Merge_Policy_Type {
	@XmlEnumValue("esriMPTSumValues")
	ESRI_MPT_SUM_VALUES("esriMPTSumValues"), 
	@XmlEnumValue("esriMPTAreaWeighted")
	ESRI_MPT_AREA_WEIGHTED("esriMPTAreaWeighted"), 
	@XmlEnumValue("esriMPTDefaultValue")
	ESRI_MPT_DEFAULT_VALUE("esriMPTDefaultValue");
	private final String value;

	Enum_Domain_Merge_Policy_Type(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The literals share the esriMPT prefix and only the full string matches, so
	 * fromValue("SumValues") throws.
	 */
	public static Enum_Domain_Merge_Policy_Type fromValue(String v) {
		for (Enum_Domain_Merge_Policy_Type c : Enum_Domain_Merge_Policy_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
