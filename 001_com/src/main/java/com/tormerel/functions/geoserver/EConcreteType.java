/*
 * Lists the concrete field data types, each with two fixed properties. One is editability, a
 * TriState that carries a reason when false; the other is whether values may be copied.
 * getGenericType groups the types into broader EGenericType kinds, and only OID counts as
 * required.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.tristate.TriState;

public enum EConcreteType {
	/**
	 * The identifier types and GEOMETRY are neither editable nor copyable; BLOB, RASTER and XML
	 * are not editable but still copyable.
	 */
	GLOBALID(notEditable("GLOBALID field is not editable"), false),
	GUID(notEditable("GUID field is not editable"), false),
	OID(notEditable("OID field is not editable"), false),
	SINGLE(TriState.TRUE, true),
	DOUBLE(TriState.TRUE, true),
	GEOMETRY(
			notEditable("GEOMETRY field is not editable using 'setValue' command"),
			false),
	BLOB(notEditable("BLOB field is not editable"), true),
	DATE(TriState.TRUE, true),
	INTEGER(TriState.TRUE, true),
	RASTER(notEditable("RASTER field is not editable"), true),
	SMALL_INTEGER(TriState.TRUE, true),
	STRING(TriState.TRUE, true),
	XML(notEditable("XML field is not editable"), true);
	
	private TriState editMessage;
	private final boolean copyable;
	
	private EConcreteType(TriState editMessage, boolean copyable) {
		this.editMessage = editMessage;
		this.copyable = copyable;
	}
	
	public TriState isEditable() {
		return editMessage;
	}
	
	public boolean isCopyable() {
		return copyable;
	}
	
	public boolean isRequired() {
		return this == OID;
	}
	
	public EGenericType getGenericType() {
		switch (this) {
			case OID:
			case INTEGER:
			case SMALL_INTEGER:
				return EGenericType.NUMBER_FIXED;
			case SINGLE:
			case DOUBLE:
				return EGenericType.NUMBER_FLOATING;
			case DATE:
				return EGenericType.DATE;
			case BLOB:
			case GEOMETRY:
			case RASTER:
				return EGenericType.BINARY;
			case STRING:
			case XML:
			case GLOBALID:
			case GUID:
				return EGenericType.STRING;
			// Every current constant has a case above, so this branch is reached only by a
			// constant added without one.
			default:
				throw new UncheckedException("Unsupported column datatype: " + this, null,
						LOG_ERROR_CODE.UNSUPPORTED_ARCGIS_TYPE);
		}
	}
	
	/**
	 * Builds the false TriState, holding the reason message, that the non-editable constants use.
	 */
	private static TriState notEditable(String message) {
		return new TriState(false, message);
	}
}
