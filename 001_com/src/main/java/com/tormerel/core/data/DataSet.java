package com.tormerel.core.data;

import java.util.List;

/**
 * A set of rows with the same columns: a layer, a table, a query result.
 */
public interface DataSet {

	/** The columns, in the order of the source. */
	List<? extends DataColumn> getColumns();

	/** The column that identifies a row (object id, primary key). */
	DataColumn getPrimaryColumn();

	/** The identifier of the set as a view of its source. */
	ViewId getNewGenIdentifier();

	/** The column that names a row to the user; the primary column unless the set has another. */
	default DataColumn getDisplayColumn() {
		return getPrimaryColumn();
	}

	/**
	 * The column with the given name; an exact match wins over one that ignores the case.
	 * 
	 * @return the column, or null if the set has none of that name
	 */
	default DataColumn getColumn(String name) {
		// A null name finds no column.
		if (name == null) {
			return null;
		}
		DataColumn ignoringCase = null;
		for (DataColumn column : getColumns()) {
			if (name.equals(column.getName())) {
				return column;
			}
			// Keeps the first case-insensitive match but goes on looking for an exact one. With
			// columns "name" and "NAME", asking for "NAME" gives the second.
			if (ignoringCase == null && name.equalsIgnoreCase(column.getName())) {
				ignoringCase = column;
			}
		}
		return ignoringCase;
	}
}
