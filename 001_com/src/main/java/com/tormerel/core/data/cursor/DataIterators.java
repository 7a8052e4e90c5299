package com.tormerel.core.data.cursor;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataSet;

import java.util.Collections;

/**
 * Factory of row iterators.
 */
public final class DataIterators {

	private DataIterators() {
	}

	/**
	 * An iterator without rows, standing for a query that returned nothing (or did not run). It
	 * belongs to no data set.
	 */
	public static <T extends DataRow> RowIterator<T> empty() {
		// Each call makes a new iterator over an immutable empty list. It has no table, so callers
		// must not expect a data set from it.
		return new AbstractRowIterator<T>(Collections.<T>emptyList()) {
			@Override
			public DataSet getTable() {
				return null;
			}
		};
	}
}
