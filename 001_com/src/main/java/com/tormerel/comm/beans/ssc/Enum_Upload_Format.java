package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_upload_format", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlEnum
public enum Enum_Upload_Format {

	@XmlEnumValue("SHP")
	SHP("SHP"),
	@XmlEnumValue("LPK")
	LPK("LPK"),
	@XmlEnumValue("DWG")
	DWG("DWG"),
	@XmlEnumValue("DXF")
	DXF("DXF"),
	@XmlEnumValue("TXT")
	TXT("TXT"),
	@XmlEnumValue("GPX")
	GPX("GPX"),
	/**
	 * The only lower-case value: fromValue("RASTER") throws, while fromValue("raster") returns
	 * RASTER.
	 */
	@XmlEnumValue("raster")
	RASTER("raster"),
	@XmlEnumValue("FRC")
	FRC("FRC");

	private final String value;

	Enum_Upload_Format(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact match. Likewise fromValue("shp") throws, since the other formats are upper case.
	 */
	public static Enum_Upload_Format fromValue(final String v) {
		for (final Enum_Upload_Format c : Enum_Upload_Format.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
