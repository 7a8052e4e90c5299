package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * fromValue needs the exact XML text, with case and spaces included, so "Feature" or "Raster
 * Catalog" throw IllegalArgumentException. Null throws as well.
 */
@XmlType(name = "layer_type_list")
@XmlEnum
public enum Layer_Type_List {

	@XmlEnumValue("Annotation-SubLayer")
	ANNOTATION___SUB_LAYER("Annotation-SubLayer"),
	@XmlEnumValue("feature")
	FEATURE("feature"),
	@XmlEnumValue("group")
	GROUP("group"),
	@XmlEnumValue("raster")
	RASTER("raster"),
	@XmlEnumValue("RASTER CATALOG")
	RASTER___CATALOG("RASTER CATALOG"),
	@XmlEnumValue("UNTYPED")
	UNTYPED("UNTYPED"),
	@XmlEnumValue("wms")
	WMS("wms");

	private final String value;

	Layer_Type_List(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static Layer_Type_List fromValue(String v) {
		for (Layer_Type_List c : Layer_Type_List.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
