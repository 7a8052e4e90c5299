package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "topological_relation_list")
@XmlEnum
public enum Topological_Relation_List {

	@XmlEnumValue("SINGLE CONTAINING FEATURE")
	SINGLE___CONTAINING___FEATURE("SINGLE CONTAINING FEATURE"),
	@XmlEnumValue("DOMINANT INTERSECTING FEATURE")
	DOMINANT___INTERSECTING___FEATURE("DOMINANT INTERSECTING FEATURE"),
	@XmlEnumValue("NEAREST FEATURE")
	NEAREST___FEATURE("NEAREST FEATURE"),
	@XmlEnumValue("NO INTERSECTING FEATURE")
	NO___INTERSECTING___FEATURE("NO INTERSECTING FEATURE"),
	@XmlEnumValue("SINGLE INTERSECTING FEATURE")
	SINGLE___INTERSECTING___FEATURE("SINGLE INTERSECTING FEATURE");

	private final String value;

	Topological_Relation_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Topological_Relation_List fromValue(String v) {
		for (Topological_Relation_List c : Topological_Relation_List.values()) {
			// The match is exact and case-sensitive. For example, "NEAREST FEATURE" matches, but
			// "nearest feature" or "NEAREST___FEATURE" does not.
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Unknown text and null both end here, because equals(null) is false.
		throw new IllegalArgumentException(v);
	}

}
