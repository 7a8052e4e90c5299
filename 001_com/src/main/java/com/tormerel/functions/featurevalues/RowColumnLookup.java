/*
 * Finds the converted column value of a row's cell. Generated columns yield empty, and so do rows
 * that do not implement this lookup; otherwise the row's own findCell decides, and the cell's
 * column value is returned.
 */
package com.tormerel.functions.featurevalues;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;

import java.util.Objects;
import java.util.Optional;

public interface RowColumnLookup {

	Optional<CellValue> findCell(DataColumn column);

	public static Optional<ColumnValue> findValue(DataRow row, DataColumn column) {
		Objects.requireNonNull(row, "Row must not be null");
		Objects.requireNonNull(column, "Column must not be null");

		if (column.isGenerated()) {
			return Optional.empty();
		}

		return Optional.ofNullable(row).filter(r -> r instanceof RowColumnLookup).map(r -> (RowColumnLookup) r).flatMap(r -> r.findCell(column)).map(CellValue::getColumnValue);
	}
}
