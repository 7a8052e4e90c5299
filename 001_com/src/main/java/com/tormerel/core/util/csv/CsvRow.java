package com.tormerel.core.util.csv;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;

import java.util.Collections;
import java.util.List;

/**
 * A row of a {@link CsvFormat}: the values of one line, read by the columns of the header line.
 * All values are texts as they stand in the file (quotes removed).
 */
public class CsvRow implements DataRow {

	/** Number of the line in the file, the header being line 1. */
	private final int lineNumber;
	/** The line as read from the file. */
	private final String line;
	/** The values of the line, in the order of the columns. */
	private final List<String> values;

	CsvRow(final int lineNumber, final String line, final List<String> values) {
		this.lineNumber = lineNumber;
		this.line = line;
		// Wrapped as unmodifiable, so callers of getValues cannot change the row.
		this.values = Collections.unmodifiableList(values);
	}

	@Override
	public String getIdentifier() {
		return String.valueOf(lineNumber);
	}

	/**
	 * The value of the column in this row; null for a column of another file (null) or one that the
	 * line has no value for (short line).
	 */
	@Override
	public Object getValue(final DataColumn column) {
		// Only columns of a CsvFormat carry an index; any other column, including null, gives
		// null.
		if (!(column instanceof CsvFormat.CsvColumn)) {
			return null;
		}
		return getValue(((CsvFormat.CsvColumn) column).getIndex());
	}

	/** The value at the index (0 = first column), null if the line has fewer values. */
	public String getValue(final int index) {
		// A negative index, or one beyond a short line, gives null instead of throwing.
		return index >= 0 && index < values.size() ? values.get(index) : null;
	}

	/** The values of the line, in the order of the columns. */
	public List<String> getValues() {
		return values;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	/** The line as it stands in the file. */
	@Override
	public String toString() {
		return line;
	}
}
