/*
 * Kinds of recordset that subclasses report through getRecordsetType.
 */
package com.tormerel.functions.data.query;

public enum RecordsetType {
	BUFFER,
	QUERY,
	MAPTIP,
	MULTILAYER,
	MULTIRELATE,
	FTS,
	JOIN_TABLE;
}
