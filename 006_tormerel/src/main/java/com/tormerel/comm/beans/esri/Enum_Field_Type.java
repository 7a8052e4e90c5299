/*
 * Binds the schema type enum_field_type to thirteen field-type constants. JAXB converts element
 * text through the XmlEnumValue literals, and code converts strings through fromValue, which
 * compares against the same text held in the value field.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_field_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Field_Type {
	@XmlEnumValue("esriFieldTypeOID")
	ESRI_FIELD_TYPE_OID("esriFieldTypeOID"), 
	@XmlEnumValue("esriFieldTypeGlobalID")
	ESRI_FIELD_TYPE_GLOBAL_ID("esriFieldTypeGlobalID"), 
	@XmlEnumValue("esriFieldTypeString")
	ESRI_FIELD_TYPE_STRING("esriFieldTypeString"),
	@XmlEnumValue("esriFieldTypeInteger")
	ESRI_FIELD_TYPE_INTEGER("esriFieldTypeInteger"), 
	@XmlEnumValue("esriFieldTypeSingle")
	ESRI_FIELD_TYPE_SINGLE("esriFieldTypeSingle"), 
	@XmlEnumValue("esriFieldTypeDouble")
	ESRI_FIELD_TYPE_DOUBLE("esriFieldTypeDouble"),
	@XmlEnumValue("esriFieldTypeGeometry")
	ESRI_FIELD_TYPE_GEOMETRY("esriFieldTypeGeometry"),
	@XmlEnumValue("esriFieldTypeSmallInteger")
	ESRI_FIELD_TYPE_SMALL_INTEGER("esriFieldTypeSmallInteger"),
	@XmlEnumValue("esriFieldTypeDate")
	ESRI_FIELD_TYPE_DATE("esriFieldTypeDate"),
	@XmlEnumValue("esriFieldTypeGUID")
	ESRI_FIELD_TYPE_GUID("esriFieldTypeGUID"),
	@XmlEnumValue("esriFieldTypeBlob")
	ESRI_FIELD_TYPE_BLOB("esriFieldTypeBlob"),
	@XmlEnumValue("esriFieldTypeRaster")
	ESRI_FIELD_TYPE_RASTER("esriFieldTypeRaster"),
	@XmlEnumValue("esriFieldTypeXML")
	ESRI_FIELD_TYPE_XML("esriFieldTypeXML");
	private final String value;

	Enum_Field_Type(String v) {
		value = v;
	}

	/**
	 * Returns the schema literal; for example, ESRI_FIELD_TYPE_SMALL_INTEGER gives
	 * esriFieldTypeSmallInteger.
	 */
	public String value() {
		return value;
	}

	/**
	 * Only exact equality matches, so "esriFieldTypeGuid" does not match esriFieldTypeGUID. An
	 * unknown value throws instead of returning null, so callers reading loose input must catch
	 * IllegalArgumentException.
	 */
	public static Enum_Field_Type fromValue(String v) {
		for (Enum_Field_Type c : Enum_Field_Type.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
