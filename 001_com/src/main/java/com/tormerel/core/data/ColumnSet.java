package com.tormerel.core.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A data set made of given columns only, e.g. the columns of a SQL result; the first column
 * identifies the rows.
 */
public class ColumnSet implements DataSet {

	private final List<DataColumn> columns;

	public ColumnSet(final DataColumn... columns) {
		// Null or empty is refused, so get(0) in getPrimaryColumn always finds a column.
		if (columns == null || columns.length == 0) {
			throw new IllegalArgumentException("A column set needs at least one column");
		}
		// The array is cloned, so later changes to the caller's array do not reach the set. The
		// list cannot be modified.
		this.columns = Collections.unmodifiableList(Arrays.asList(columns.clone()));
	}

	@Override
	public List<? extends DataColumn> getColumns() {
		return columns;
	}

	@Override
	public DataColumn getPrimaryColumn() {
		return columns.get(0);
	}

	/** The names of the columns, e.g. "OBJECTID,NAME". */
	@Override
	public ViewId getNewGenIdentifier() {
		return ViewId.of(columns.stream().map(DataColumn::getName).collect(Collectors.joining(",")));
	}

	@Override
	public String toString() {
		return getNewGenIdentifier().toString();
	}
}
