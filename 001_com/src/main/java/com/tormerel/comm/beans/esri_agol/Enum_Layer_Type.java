package com.tormerel.comm.beans.esri_agol;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_layer_type", namespace = "http://www.tormerel.com/schemas/esri_agol")
@XmlEnum
public enum Enum_Layer_Type {

	@XmlEnumValue("ArcGISMapServiceLayer")
	ARC_GIS_MAP_SERVICE_LAYER("ArcGISMapServiceLayer"),
	@XmlEnumValue("BingMapsAerial")
	BING_MAPS_AERIAL("BingMapsAerial"),
	@XmlEnumValue("BingMapsHybrid")
	BING_MAPS_HYBRID("BingMapsHybrid"),
	@XmlEnumValue("BingMapsRoad")
	BING_MAPS_ROAD("BingMapsRoad"),
	@XmlEnumValue("OpenStreetMap")
	OPEN_STREET_MAP("OpenStreetMap"),
	@XmlEnumValue("Wmts")
	WMTS("Wmts");

	private final String value;

	Enum_Layer_Type(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Compares against the XML text, not the constant name, so "Wmts" matches but "WMTS" does not;
	 * unmatched or null text throws IllegalArgumentException.
	 */
	public static Enum_Layer_Type fromValue(final String v) {
		for (final Enum_Layer_Type c : Enum_Layer_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
