package com.tormerel.core.data;

/**
 * A row of a single value, e.g. an entry of a value list: it holds the value for whichever column
 * it is asked for, and is identified by the value's text.
 */
public class ValueRow implements DataRow {

	private final Object value;

	public ValueRow(final Object value) {
		this.value = value;
	}

	@Override
	public Object getValue(final DataColumn column) {
		// The column is ignored: every column gives the same value.
		return this.value;
	}

	@Override
	public String getIdentifier() {
		// A null value gives the identifier "null", the same as the text "null".
		return String.valueOf(this.value);
	}

	@Override
	public String toString() {
		return String.valueOf(this.value);
	}
}
