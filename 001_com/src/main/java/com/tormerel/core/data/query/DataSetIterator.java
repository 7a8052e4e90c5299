/*
 * Walks a CachedRowSet and turns the current row into a DataRow shaped like the given DataSet,
 * putting the running row position in place of the primary column's value. The constructor moves
 * to the first row and records whether it exists. Callers check isEmpty, then alternate readRow
 * and moveToNext until moveToNext returns false. SQLExceptions from the row set are rethrown as
 * UncheckedException with the default client code.
 */
package com.tormerel.core.data.query;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.TableRow;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.sql.SQLException;

import javax.sql.rowset.CachedRowSet;

import org.apache.log4j.Logger;

class DataSetIterator implements Cloneable {

	static final Logger	logger	= Logs.JDBC;

	private final CachedRowSet		resultSet;
	private final DataSet			dataSet;
	private final int				primaryColumnIndex;
	private boolean					empty;
	private int						rowIndex	= -1;


	DataSetIterator(final CachedRowSet resultSet, final DataSet dataSet) {
		this.resultSet = resultSet;
		this.dataSet = dataSet;
		this.empty = !moveToFirst();
		// The scan stops at the first column equal to the primary column. With no match it holds
		// the last column's index, or -1 when there are no columns.
		int i = -1;
		for (final DataColumn col : this.dataSet.getColumns()) {
			++i;
			if (col.equals(this.dataSet.getPrimaryColumn())) {
				break;
			}
		}
		this.primaryColumnIndex = i;
	}


	boolean moveToFirst() {
		try {
			final boolean result = this.resultSet.first();
			// Row numbering restarts at 0 whenever the cursor returns to the first row.
			this.rowIndex = 0;
			return result;
		} catch (final SQLException e) {
			throw new UncheckedException("Failed to move to the first row of the data set", e, CLIENT_ERROR_CODE.DEFAULT);
		}
	}


	boolean moveToNext() {
		try {
			final boolean result = this.resultSet.next();
			// The count advances even when next returns false, so after the last row it is one
			// past the final row index.
			++this.rowIndex;
			return result;
		} catch (final SQLException e) {
			throw new UncheckedException("Failed to move to the next row of the data set", e, CLIENT_ERROR_CODE.DEFAULT);
		}
	}


	TableRow readRow() {
		try {
			final Object[] values = new Object[this.dataSet.getColumns().size()];
			for (int i = 0; i < values.length; i++) {
				// Result set columns are 1-based. Columns before the primary slot read position i
				// + 1, and later ones read position i, so the primary slot uses no result set
				// column. Example: with the primary at index 1 of three columns, values[0] reads
				// column 1, values[1] gets the row index and values[2] reads column 2.
				if (i < this.primaryColumnIndex) {
					values[i] = this.resultSet.getObject(i + 1);
					continue;
				}
				if (i == this.primaryColumnIndex) {
					values[i] = new Integer(this.rowIndex);
					continue;
				}
				values[i] = this.resultSet.getObject(i);
			}
			// No original values are kept, so getOriginalValue returns null here except for
			// generated columns.
			return new DataRow(this.dataSet, values, null);
		} catch (final SQLException e) {
			throw new UncheckedException("Failed to read the row of the data set", e, CLIENT_ERROR_CODE.DEFAULT);
		}
	}


	boolean isEmpty() {
		return this.empty;
	}


	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone is shallow, so a clone shares the same row set, and so its cursor, while
		// holding its own copies of rowIndex and the empty flag.
		return super.clone();
	}

}
