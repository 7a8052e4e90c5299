package com.tormerel.core.data;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

/**
 * The order of rows by one or more columns, ascending or descending; missing values come last.
 * Sorts in the database (ORDER BY) where all columns exist there, else in memory.
 */
public final class SortOrder implements Comparator<DataRow> {

	private final DataColumn[] columns;
	private final boolean ascending;

	private SortOrder(final boolean ascending, final DataColumn... columns) {
		this.ascending = ascending;
		// The columns are copied in, and getColumns copies them out, so neither side can reorder
		// the other's array. A null array gives no columns.
		this.columns = columns == null ? new DataColumn[0] : columns.clone();
	}

	/** Ascending by the columns. */
	public static SortOrder of(final DataColumn... columns) {
		return new SortOrder(true, columns);
	}

	/** By the columns, ascending or descending. */
	public static SortOrder of(final boolean ascending, final DataColumn... columns) {
		return new SortOrder(ascending, columns);
	}

	/** Same as {@link #of(boolean, DataColumn...)}. */
	public static SortOrder create(final boolean ascending, final DataColumn... columns) {
		return of(ascending, columns);
	}

	/** Ascending by the column. */
	public static SortOrder forColumn(final DataColumn column) {
		return of(true, column);
	}

	/** Same as {@link #forColumn(DataColumn)}. */
	public static SortOrder forField(final DataColumn column) {
		return forColumn(column);
	}

	/** Ascending by the column. */
	public static SortOrder ascending(final DataColumn column) {
		return of(true, column);
	}

	/** Descending by the column. */
	public static SortOrder descending(final DataColumn column) {
		return of(false, column);
	}

	public DataColumn[] getColumns() {
		return columns.clone();
	}

	public boolean isAscending() {
		return ascending;
	}

	public boolean isDescending() {
		return !ascending;
	}

	/** Missing values always come last, also in descending order. */
	public boolean isNullsFirst() {
		return false;
	}

	/** Whether the database can sort: no column is computed by WebOffice. */
	public boolean isSqlSortable() {
		for (DataColumn column : columns) {
			if (column == null || column.isVirtual()) {
				return false;
			}
		}
		// Without columns there is nothing to order by in SQL, so an empty order is never
		// SQL-sortable. Every row compares equal under it.
		return columns.length > 0;
	}

	@Override
	public int compare(final DataRow row1, final DataRow row2) {
		for (DataColumn column : columns) {
			final int result = compareValues(row1.getValue(column), row2.getValue(column));
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int compareValues(final Object value1, final Object value2) {
		// This return comes before the direction is applied at the end, so a descending order
		// keeps missing values last.
		if (value1 == null || value2 == null) {
			// missing values last, whatever the direction
			return value1 == null ? (value2 == null ? 0 : 1) : -1;
		}
		final int result;
		if (value1 instanceof Number && value2 instanceof Number) {
			// Numbers of different classes are compared by decimal value, e.g. Integer 2 and
			// Double 2.0 compare equal. Large longs keep their exact order.
			result = new BigDecimal(value1.toString()).compareTo(new BigDecimal(value2.toString()));
		} else if (value1 instanceof Comparable && value1.getClass().isInstance(value2)) {
			result = ((Comparable) value1).compareTo(value2);
		} else {
			result = value1.toString().compareToIgnoreCase(value2.toString());
		}
		return ascending ? result : -result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof SortOrder)) {
			return false;
		}
		final SortOrder other = (SortOrder) obj;
		// The order of the columns counts: the same columns in another order give a different sort
		// order.
		return ascending == other.ascending && Arrays.equals(columns, other.columns);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ascending, Arrays.hashCode(columns));
	}

	@Override
	public String toString() {
		return Arrays.toString(columns) + (ascending ? " ASC" : " DESC");
	}
}
