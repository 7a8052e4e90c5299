package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "multifeature_label_rotation_list")
@XmlEnum
public enum Multifeature_Label_Rotation_List {

	/**
	 * Each annotation string must match its constructor argument, or XML binding and fromValue
	 * disagree.
	 */
	@XmlEnumValue("NOT ROTATED")
	NOT___ROTATED("NOT ROTATED"),
	@XmlEnumValue("PARALLEL TO FIRST FEATURE (RESPECTING ITS DIRECTION)")
	PARALLEL___TO___FIRST___FEATURE____RESPECTING___ITS___DIRECTION__("PARALLEL TO FIRST FEATURE (RESPECTING ITS DIRECTION)"),
	@XmlEnumValue("PARALLEL TO FIRST FEATURE (WITH RESPECT TO DIRECTION OF CUT LINE)")
	PARALLEL___TO___FIRST___FEATURE____WITH___RESPECT___TO___DIRECTION___OF___CUT___LINE__("PARALLEL TO FIRST FEATURE (WITH RESPECT TO DIRECTION OF CUT LINE)");

	private final String value;

	Multifeature_Label_Rotation_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive match against the full strings above. A null or unknown value throws
	 * IllegalArgumentException.
	 */
	public static Multifeature_Label_Rotation_List fromValue(String v) {
		for (Multifeature_Label_Rotation_List c : Multifeature_Label_Rotation_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
