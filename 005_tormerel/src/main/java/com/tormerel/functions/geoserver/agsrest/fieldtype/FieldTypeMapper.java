/*
 * Translates a field's service type constant into an EConcreteType. Thirteen constants map one to
 * one. A missing type or any other constant throws an unchecked exception.
 */
package com.tormerel.functions.geoserver.agsrest.fieldtype;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.EConcreteType;

public class FieldTypeMapper {

	private FieldTypeMapper() {

	}

	public static EConcreteType toConcreteType(Field column) {
		// A null type throws, with the field name in the message.
		if (column.getType() == null)
			throw UncheckedException.ni("no field type available or parseable (field: " + column.getName() + ")");

		switch (column.getType()) {
		case ESRI_FIELD_TYPE_SINGLE:
			return EConcreteType.SINGLE;
		case ESRI_FIELD_TYPE_DOUBLE:
			return EConcreteType.DOUBLE;
		case ESRI_FIELD_TYPE_GEOMETRY:
			return EConcreteType.GEOMETRY;
		case ESRI_FIELD_TYPE_INTEGER:
			return EConcreteType.INTEGER;
		case ESRI_FIELD_TYPE_OID:
			return EConcreteType.OID;
		// The global id type maps to GLOBALID.
		case ESRI_FIELD_TYPE_GLOBAL_ID:
			return EConcreteType.GLOBALID;
		case ESRI_FIELD_TYPE_SMALL_INTEGER:
			return EConcreteType.SMALL_INTEGER;
		case ESRI_FIELD_TYPE_STRING:
			return EConcreteType.STRING;
		case ESRI_FIELD_TYPE_DATE:
			return EConcreteType.DATE;
		case ESRI_FIELD_TYPE_GUID:
			return EConcreteType.GUID;
		case ESRI_FIELD_TYPE_BLOB:
			return EConcreteType.BLOB;
		case ESRI_FIELD_TYPE_RASTER:
			return EConcreteType.RASTER;
		case ESRI_FIELD_TYPE_XML:
			return EConcreteType.XML;
		default:
			// Every constant not listed above throws, with the constant's text as the message.
			throw UncheckedException.ni(column.getType().toString());
		}

	}

}
