/*
 * Binds the schema type enum_data_type to data-type literals: eleven single types, plus eleven
 * forms built by prefixing a single type with "GPMultiValue:". JAXB uses the XmlEnumValue
 * literals, while value() and fromValue use the constructor strings, which repeat them exactly.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_data_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Data_Type {
	@XmlEnumValue("GPBoolean")
	GP_BOOLEAN("GPBoolean"), 
	@XmlEnumValue("GPDouble")
	GP_DOUBLE("GPDouble"), 
	@XmlEnumValue("GPLong")
	GP_LONG("GPLong"), 
	@XmlEnumValue("GPString")
	GP_STRING("GPString"), 
	@XmlEnumValue("GPLinearUnit")
	GP_LINEAR_UNIT("GPLinearUnit"), 
	@XmlEnumValue("GPFeatureRecordSetLayer")
	GP_FEATURE_RECORD_SET_LAYER("GPFeatureRecordSetLayer"), 
	@XmlEnumValue("GPRecordSet")
	GP_RECORD_SET("GPRecordSet"), 
	@XmlEnumValue("GPDate")
	GP_DATE("GPDate"), 
	@XmlEnumValue("GPDataFile")
	GP_DATA_FILE("GPDataFile"), 
	@XmlEnumValue("GPRasterData")
	GP_RASTER_DATA("GPRasterData"), 
	@XmlEnumValue("GPRasterDataLayer")
	GP_RASTER_DATA_LAYER("GPRasterDataLayer"), 
	/**
	 * A colon cannot appear in a Java identifier, so the constant has a triple underscore where
	 * the literal has "GPMultiValue:". Only the string form carries the colon.
	 */
	@XmlEnumValue("GPMultiValue:GPBoolean")
	GP_MULTI_VALUE___GP_BOOLEAN("GPMultiValue:GPBoolean"), 
	@XmlEnumValue("GPMultiValue:GPDouble")
	GP_MULTI_VALUE___GP_DOUBLE("GPMultiValue:GPDouble"), 
	@XmlEnumValue("GPMultiValue:GPLong")
	GP_MULTI_VALUE___GP_LONG("GPMultiValue:GPLong"), 
	@XmlEnumValue("GPMultiValue:GPString")
	GP_MULTI_VALUE___GP_STRING("GPMultiValue:GPString"), 
	@XmlEnumValue("GPMultiValue:GPLinearUnit")
	GP_MULTI_VALUE___GP_LINEAR_UNIT("GPMultiValue:GPLinearUnit"), 
	@XmlEnumValue("GPMultiValue:GPFeatureRecordSetLayer")
	GP_MULTI_VALUE___GP_FEATURE_RECORD_SET_LAYER("GPMultiValue:GPFeatureRecordSetLayer"), 
	@XmlEnumValue("GPMultiValue:GPRecordSet")
	GP_MULTI_VALUE___GP_RECORD_SET("GPMultiValue:GPRecordSet"), 
	@XmlEnumValue("GPMultiValue:GPDate")
	GP_MULTI_VALUE___GP_DATE("GPMultiValue:GPDate"), 
	@XmlEnumValue("GPMultiValue:GPDataFile")
	GP_MULTI_VALUE___GP_DATA_FILE("GPMultiValue:GPDataFile"), 
	@XmlEnumValue("GPMultiValue:GPRasterData")
	GP_MULTI_VALUE___GP_RASTER_DATA("GPMultiValue:GPRasterData"), 
	@XmlEnumValue("GPMultiValue:GPRasterDataLayer")
	GP_MULTI_VALUE___GP_RASTER_DATA_LAYER("GPMultiValue:GPRasterDataLayer");
	private final String value;

	Enum_Data_Type(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matching is whole-string, so "GPMultiValue" alone, or "GPMultiValue:GPBoolean " with a
	 * trailing space, matches nothing and throws.
	 */
	public static Enum_Data_Type fromValue(String v) {
		// Example: "GPMultiValue:GPDate" is compared against the constants in declaration order
		// and matches the nineteenth, GP_MULTI_VALUE___GP_DATE.
		for (Enum_Data_Type c : Enum_Data_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// The exception message is the raw input, which is null when null was passed.
		throw new IllegalArgumentException(v);
	}

}
