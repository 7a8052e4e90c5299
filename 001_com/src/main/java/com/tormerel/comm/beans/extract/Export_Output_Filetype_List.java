package com.tormerel.comm.beans.extract;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "export_output_filetype_list", namespace = "http://www.tormerel.com/schemas/extract_communication")
@XmlEnum
public enum Export_Output_Filetype_List {

	/**
	 * The XML text comes from XmlEnumValue, not from the constant name: R_12___DWG is written as
	 * "R12_DWG". Each constructor string must match its annotation so that value() and fromValue
	 * agree with JAXB.
	 */
	@XmlEnumValue("R12_DWG")
	R_12___DWG("R12_DWG"),
	@XmlEnumValue("R13_DWG")
	R_13___DWG("R13_DWG"),
	@XmlEnumValue("R14_DWG")
	R_14___DWG("R14_DWG"),
	@XmlEnumValue("R15_DWG")
	R_15___DWG("R15_DWG"),
	@XmlEnumValue("R18_DWG")
	R_18___DWG("R18_DWG"),
	@XmlEnumValue("R21_DWG")
	R_21___DWG("R21_DWG"),
	@XmlEnumValue("R2010_DWG")
	R_2010___DWG("R2010_DWG"),
	@XmlEnumValue("R2013_DWG")
	R_2013___DWG("R2013_DWG"),
	@XmlEnumValue("R2018_DWG")
	R_2018___DWG("R2018_DWG"),
	@XmlEnumValue("R12_DXF")
	R_12___DXF("R12_DXF"),
	@XmlEnumValue("R13_DXF")
	R_13___DXF("R13_DXF"),
	@XmlEnumValue("R14_DXF")
	R_14___DXF("R14_DXF"),
	@XmlEnumValue("R15_DXF")
	R_15___DXF("R15_DXF"),
	@XmlEnumValue("R18_DXF")
	R_18___DXF("R18_DXF"),
	@XmlEnumValue("R21_DXF")
	R_21___DXF("R21_DXF"),
	@XmlEnumValue("R2010_DXF")
	R_2010___DXF("R2010_DXF"),
	@XmlEnumValue("R2013_DXF")
	R_2013___DXF("R2013_DXF"),
	@XmlEnumValue("R2018_DXF")
	R_2018___DXF("R2018_DXF"),
	@XmlEnumValue("SHP")
	SHP("SHP"),
	@XmlEnumValue("PGDB")
	PGDB("PGDB"),
	@XmlEnumValue("FGDB")
	FGDB("FGDB"),
	@XmlEnumValue("GPX")
	GPX("GPX"),
	@XmlEnumValue("GEOJSON")
	GEOJSON("GEOJSON");

	private final String value;

	Export_Output_Filetype_List(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive lookup over all constants. "r12_dwg", an unknown value or null throws
	 * IllegalArgumentException.
	 */
	public static Export_Output_Filetype_List fromValue(final String v) {
		for (final Export_Output_Filetype_List c : Export_Output_Filetype_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
