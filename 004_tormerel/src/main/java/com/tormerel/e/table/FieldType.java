package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.esriFieldType;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;

import java.util.Date;

/**
 * Kind of a table field, told from its esri field type (esriFieldType). FIXED are the whole
 * number types (small integer, integer), FLOAT the floating point types (single, double).
 */
public enum FieldType {
	FIXED, FLOAT, STRING, DATE, OID, GEOMETRY, BLOB, RASTER, GUID, GLOBAL_ID, XML, UNKNOWN;

	/**
	 * The kind of the given esri field type; a type not listed in esriFieldType is UNKNOWN.
	 */
	public static FieldType fromEsriType(final int esriType) {
		// Any other code falls to UNKNOWN, whose values convert passes through unchanged.
		switch (esriType) {
		case esriFieldType.esriFieldTypeSmallInteger:
		case esriFieldType.esriFieldTypeInteger:
			return FIXED;
		case esriFieldType.esriFieldTypeSingle:
		case esriFieldType.esriFieldTypeDouble:
			return FLOAT;
		case esriFieldType.esriFieldTypeString:
			return STRING;
		case esriFieldType.esriFieldTypeDate:
			return DATE;
		case esriFieldType.esriFieldTypeOID:
			return OID;
		case esriFieldType.esriFieldTypeGeometry:
			return GEOMETRY;
		case esriFieldType.esriFieldTypeBlob:
			return BLOB;
		case esriFieldType.esriFieldTypeRaster:
			return RASTER;
		case esriFieldType.esriFieldTypeGUID:
			return GUID;
		case esriFieldType.esriFieldTypeGlobalID:
			return GLOBAL_ID;
		case esriFieldType.esriFieldTypeXML:
			return XML;
		default:
			return UNKNOWN;
		}
	}

	/**
	 * Converts a value given for a field of this kind to the type the field takes: FIXED and OID to
	 * Integer, FLOAT to Double, DATE to Date (numbers are epoch milliseconds), STRING, GUID,
	 * GLOBAL_ID and XML to String; other kinds take the value as it is. Numbers may also be given as
	 * text.
	 *
	 * @return the converted value, null if the value cannot be converted (logged)
	 */
	public Object convert(final Object value, final ISoeContext context) {
		try {
			switch (this) {
			case FIXED:
			case OID:
				// Numbers are narrowed: a Double 3.7 becomes 3, and a Long beyond the int range
				// keeps only its low 32 bits, e.g. 4294967297 becomes 1. Text must be a whole
				// number: "3.7" fails and gives null.
				return value instanceof Number ? Integer.valueOf(((Number) value).intValue())
						: Integer.valueOf(String.valueOf(value).trim());
			case FLOAT:
				return value instanceof Number ? Double.valueOf(((Number) value).doubleValue())
						: Double.valueOf(String.valueOf(value).trim());
			case DATE:
				if (value instanceof Date) {
					return value;
				}
				// Numbers and numeric text are epoch milliseconds, e.g. 86400000 is one day after
				// the epoch; text in any other form fails and gives null.
				return new Date(value instanceof Number ? ((Number) value).longValue()
						: Long.parseLong(String.valueOf(value).trim()));
			case STRING:
			case GUID:
			case GLOBAL_ID:
			case XML:
				return String.valueOf(value);
			default:
				return value;
			}
		} catch (NumberFormatException e) {
			context.getLog().debug(ELogCategory.MAP, "value %s can not be converted for a field of type %s",
					String.valueOf(value), this);
			return null;
		}
	}

	/**
	 * Whether a client can edit values of this kind: numbers, text, dates and GUIDs; not the IDs
	 * the geodatabase assigns, the shape (edited as geometry) or binary, raster and XML content.
	 */
	public boolean isEditable() {
		return this == FIXED || this == FLOAT || this == STRING || this == DATE || this == GUID;
	}

	/**
	 * Whether a value of this kind is copied from one row to another: the object ID and the
	 * global ID are assigned by the geodatabase and the shape is given with the copy, so those are
	 * not.
	 */
	public boolean isCopyable() {
		return this != OID && this != GLOBAL_ID && this != GEOMETRY;
	}
}
