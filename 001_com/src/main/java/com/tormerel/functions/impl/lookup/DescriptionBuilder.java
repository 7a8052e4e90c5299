/*
 * Builds a one-line description from titled parts: parts are joined by " ## ", each title is
 * followed by " -- " and its value, and the whole text is escaped for CSV when read through
 * toString.
 */
package com.tormerel.functions.impl.lookup;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.csv.CsvFormat;
import com.tormerel.functions.lookup.RecordSetView;

public class DescriptionBuilder {
	private static final String PART_SEPARATOR = " ## ";
	private static final String TITLE_SEPARATOR = " -- ";
	private final StringBuilder builder = new StringBuilder();

	public void addPart(String title, String value) {
		if (builder.length() > 0) {
			builder.append(PART_SEPARATOR);
		}
		if (!Objects.isVoid(title)) {
			builder.append(title);
		}

		// A value equal to its title is dropped, so addPart("Id", "Id") adds only "Id" while
		// addPart("Id", "7") adds "Id -- 7".
		if (!Objects.isVoid(value) && !value.equals(title)) {
			builder.append(TITLE_SEPARATOR);
			builder.append(value);
		}
	}

	public void addColumn(RecordSetView<?> column) {
		addPart(column.getLabel(), column.getFormattedValue());
	}

	@Override
	public String toString() {
		return CsvFormat.escape(builder.toString());
	}
}
