package com.tormerel.core.data;

/**
 * A data set of one column, e.g. the values of a field.
 */
public class SingleColumnSet extends ColumnSet {

	public SingleColumnSet(final DataColumn column) {
		super(column);
	}

	/** The only column. */
	public DataColumn getColumn() {
		// The only column is the one the set was built with, held as its primary column.
		return getPrimaryColumn();
	}
}
