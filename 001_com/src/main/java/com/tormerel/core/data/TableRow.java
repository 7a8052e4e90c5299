package com.tormerel.core.data;

import com.tormerel.functions.featurevalues.CellValue;

import java.util.Optional;

/**
 * A row read from a table, which keeps the values as read besides the current ones.
 */
public interface TableRow extends DataRow {

	/** The value as read from the source; the current value where the row keeps no other. */
	default Object getOriginalValue(DataColumn column) {
		// A row without separate originals reports its current value here, so original and current
		// never differ for it.
		return getValue(column);
	}

	/** The cell of the column with its extras (formatting, links), if the row has one. */
	default Optional<CellValue> findCell(DataColumn column) {
		// By default a row has no cell with extras.
		return Optional.empty();
	}
}
