package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "coords_display_list")
@XmlEnum
public enum Coords_Display_List {

	@XmlEnumValue("decimal")
	DECIMAL("decimal"),
	@XmlEnumValue("DEGREE")
	DEGREE("DEGREE"),
	@XmlEnumValue("DEGREE DECIMAL MINUTES")
	DEGREE___DECIMAL___MINUTES("DEGREE DECIMAL MINUTES");

	private final String value;

	Coords_Display_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * The match is exact and case-sensitive. Cases differ between constants: "decimal" matches,
	 * but "DECIMAL" throws. Triple underscores stand for the spaces in the XML text.
	 */
	public static Coords_Display_List fromValue(String v) {
		for (Coords_Display_List c : Coords_Display_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
