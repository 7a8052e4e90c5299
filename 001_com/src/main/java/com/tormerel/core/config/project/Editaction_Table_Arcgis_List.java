package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "editaction_table_arcgis_list")
@XmlEnum
public enum Editaction_Table_Arcgis_List {

;

	private final String value;

	Editaction_Table_Arcgis_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching uses exact, case-sensitive equality with the XML value. No match, including null,
	 * throws IllegalArgumentException.
	 */
	public static Editaction_Table_Arcgis_List fromValue(String v) {
		for (Editaction_Table_Arcgis_List c : Editaction_Table_Arcgis_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
