package com.tormerel.layer.schema;

import com.tormerel.comm.beans.ssc.Type_Field_Info_Syn;

/**
 * Read-only view of one attribute field.
 */
public interface FieldInfo {

	String getName();

	boolean isNullable();

	String getFormat();

	/**
	 * Builds a new transfer bean on each call.
	 */
	Type_Field_Info_Syn toFieldInfo();
}
