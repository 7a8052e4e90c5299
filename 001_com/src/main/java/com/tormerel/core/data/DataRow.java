package com.tormerel.core.data;

import com.tormerel.core.util.Identifiable;

/**
 * A row of a data set: a feature, a record of a table, a search result.
 */
public interface DataRow extends Identifiable {

	/**
	 * The value of the column in this row.
	 * 
	 * @return the value, or null if the row has none for the column
	 */
	Object getValue(DataColumn column);

	/** Same as {@link #getValue(DataColumn)}. */
	default Object get(DataColumn column) {
		// An alias: overriding getValue changes both.
		return getValue(column);
	}
}
