package com.tormerel.comm.beans.extract;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "export_output_rasterfiletype_list", namespace = "http://www.tormerel.com/schemas/extract_communication")
@XmlEnum
public enum Export_Output_Rasterfiletype_List {

	@XmlEnumValue("GEOTIFF")
	GEOTIFF("GEOTIFF"),
	/**
	 * The constant name has three underscores, but the XML value GEOTIFF_ZIP has one. Always
	 * convert through value() or fromValue, not name().
	 */
	@XmlEnumValue("GEOTIFF_ZIP")
	GEOTIFF___ZIP("GEOTIFF_ZIP");

	private final String value;

	Export_Output_Rasterfiletype_List(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Export_Output_Rasterfiletype_List fromValue(final String v) {
		for (final Export_Output_Rasterfiletype_List c : Export_Output_Rasterfiletype_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
