package com.tormerel.core.data;

/**
 * A row of a table that is also shown: it gives the values to display and the values taken from
 * another source where it has none.
 */
public interface DataRecord extends TableRow {

	/** The value as displayed (e.g. a coded value's name); the value itself by default. */
	default Object getDisplayValue(DataColumn column) {
		// All three default to getValue. A record that overrides none gives the same value for
		// display, raw and fallback.
		return getValue(column);
	}

	/** The value as stored, not formatted for display (e.g. a coded value's code); the value itself by default. */
	default Object getRawValue(DataColumn column) {
		return getValue(column);
	}

	/** The value to use where the record itself has none, e.g. from a joined source. */
	default Object getFallbackValue(DataColumn column) {
		return getValue(column);
	}
}
