package com.tormerel.core.data.query;

import com.tormerel.core.data.DataSet;
import com.tormerel.functions.featurevalues.CellValue;

/**
 * A row of a query result or value list, built from the values read.
 */
public class QueryRow extends DataRow {

	/**
	 * A row without cell extras; the other constructor adds them.
	 */
	public QueryRow(final DataSet view, final Object[] values, final Object[] originalValues) {
		super(view, values, originalValues);
	}

	/**
	 * The extras carry the cells' formatting and links.
	 */
	public QueryRow(final DataSet view, final Object[] values, final Object[] originalValues, final CellValue[] extras) {
		super(view, values, originalValues, extras);
	}
}
