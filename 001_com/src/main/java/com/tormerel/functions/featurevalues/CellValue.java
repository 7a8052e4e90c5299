/*
 * Pairs the raw attribute value of a feature with the column value converted from it; either part
 * may be null.
 */
package com.tormerel.functions.featurevalues;

public class CellValue {

	private final RawValue rawValue;

	private final ColumnValue columnValue;

	public CellValue(RawValue rawValue, ColumnValue columnValue) {
		this.rawValue = rawValue;
		this.columnValue = columnValue;
	}

	public RawValue getRawValue() {
		return rawValue;
	}

	public ColumnValue getColumnValue() {
		return columnValue;
	}
}
