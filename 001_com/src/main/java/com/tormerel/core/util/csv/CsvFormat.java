package com.tormerel.core.util.csv;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;

/**
 * A CSV table as WebOffice writes (tracking files, see TrackingLogPattern) and reads it (tracking
 * files, uploaded coordinate files): the first line names the columns, each further line is a
 * row; values are separated by {@link #SEPARATOR} and may stand in double quotes (a quote inside
 * a quoted value is doubled).
 * <p>
 * The rows are read with a cursor: {@link #first()}/{@link #next()} with {@link #getRow()}, or
 * {@link #rewind()} with {@link #nextRow()}/{@link #hasNext()}.
 */
public class CsvFormat {

	/** The separator of the values in a line (the tracking log pattern ends each field with it). */
	public static final String SEPARATOR = ";";

	private static final char QUOTE = '"';

	private static final String BOM = "\uFEFF";

	/** The columns named by the header line. */
	private final List<CsvColumn> columns;
	/** The rows after the header line. */
	private final List<CsvRow> rows;
	/** Index of the current row, -1 before the first. */
	private int position = -1;

	private CsvFormat(final List<CsvColumn> columns, final List<CsvRow> rows) {
		this.columns = columns;
		this.rows = rows;
	}

	/** Reads the file (UTF-8). A file that does not exist gives an empty table. */
	public static CsvFormat open(final File file) {
		if (file == null || !file.isFile()) {
			return new CsvFormat(Collections.emptyList(), Collections.emptyList());
		}
		try {
			return parse(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			throw ThrowableUtil.create("Failed to read the CSV file " + file.getAbsolutePath(), e);
		}
	}

	/** Reads the content of a file (UTF-8, a leading byte order mark is skipped). */
	public static CsvFormat parse(final byte[] content) {
		String text = content == null ? "" : new String(content, StandardCharsets.UTF_8);
		// Without this the first column's name would carry the byte order mark and no longer match
		// a lookup by name.
		if (text.startsWith(BOM)) {
			text = text.substring(BOM.length());
		}
		final List<CsvColumn> columns = new ArrayList<>();
		final List<CsvRow> rows = new ArrayList<>();
		// Records are split outside quotes, so a quoted value may contain line breaks.
		final String[] lines = splitRecords(text);
		boolean header = true;
		for (int i = 0; i < lines.length; i++) {
			final String line = lines[i];
			// Blank lines are skipped everywhere, also before the header; the first non-blank line
			// is the header.
			if (StringUtils.isBlank(line)) {
				continue;
			}
			final List<String> values = splitLine(line);
			if (header) {
				for (int c = 0; c < values.size(); c++) {
					columns.add(new CsvColumn(StringUtils.trimToEmpty(values.get(c)), c));
				}
				header = false;
			} else {
				// i counts records, not physical lines, so a quoted value spanning several lines
				// makes later numbers lower than the physical line in the file.
				rows.add(new CsvRow(i + 1, line, values));
			}
		}
		return new CsvFormat(columns, rows);
	}

	/** Splits the text at the line breaks outside of quotes. */
	private static String[] splitRecords(final String text) {
		final List<String> records = new ArrayList<>();
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			// A doubled quote toggles twice and leaves the state unchanged, which matches how
			// splitLine reads it.
			if (c == QUOTE) {
				quoted = !quoted;
			} else if (!quoted && (c == '\n' || c == '\r')) {
				records.add(text.substring(start, i));
				// CR followed by LF counts as a single line break, not as two records.
				if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
					i++;
				}
				start = i + 1;
			}
		}
		// The text after the last break is always added; after a trailing break it is empty and
		// then skipped as blank.
		records.add(text.substring(start));
		return records.toArray(new String[0]);
	}

	/** Splits a line at the separators outside of quotes and removes the quotes of the values. */
	static List<String> splitLine(final String line) {
		final List<String> values = new ArrayList<>();
		final StringBuilder value = new StringBuilder();
		final char separator = SEPARATOR.charAt(0);
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			final char c = line.charAt(i);
			if (quoted) {
				if (c == QUOTE) {
					// Inside quotes a doubled quote gives one quote character; a single one ends
					// the quoted part.
					if (i + 1 < line.length() && line.charAt(i + 1) == QUOTE) {
						value.append(QUOTE);
						i++;
					} else {
						quoted = false;
					}
				} else {
					value.append(c);
				}
			} else if (c == QUOTE) {
				quoted = true;
			} else if (c == separator) {
				values.add(value.toString());
				value.setLength(0);
			} else {
				value.append(c);
			}
		}
		// The last value is always added, so "a;" gives two values, "a" and "".
		values.add(value.toString());
		return values;
	}

	/**
	 * The text as one CSV value: in double quotes (inner quotes doubled) where it holds the
	 * separator, a quote or a line break, else as it is.
	 */
	public static String escape(final String text) {
		if (text == null) {
			return "";
		}
		if (text.contains(SEPARATOR) || text.indexOf(QUOTE) >= 0 || text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0) {
			// E.g. a;b gives "a;b", and he said "hi" gives "he said ""hi""", which splitLine reads
			// back unchanged.
			return QUOTE + text.replace(String.valueOf(QUOTE), "" + QUOTE + QUOTE) + QUOTE;
		}
		return text;
	}

	/** Whether the table has no row (a header alone counts as empty). */
	public boolean isEmpty() {
		return rows.isEmpty();
	}

	/** The number of rows, without the header. */
	public int size() {
		return rows.size();
	}

	/** The column of the header with this name (exact, else ignoring the case), null if none. */
	public DataColumn getColumn(final String name) {
		if (name == null) {
			return null;
		}
		for (CsvColumn column : columns) {
			// Exact names are tried first, so of two columns that differ only in case, the exact
			// one wins.
			if (column.getIdentifier().equals(name)) {
				return column;
			}
		}
		for (CsvColumn column : columns) {
			if (column.getIdentifier().equalsIgnoreCase(name)) {
				return column;
			}
		}
		return null;
	}

	/** The columns of the header, in their order. */
	public List<DataColumn> getColumns() {
		return Collections.unmodifiableList(columns);
	}

	/** Moves to the first row; false if there is none. */
	public boolean first() {
		// Works from any position, so it also restarts a cursor that was already moved.
		position = 0;
		return position < rows.size();
	}

	/** Moves to the next row; false if there is none (the cursor then stands after the last). */
	public boolean next() {
		// The cursor stops one past the last row, so repeated calls stay there and keep returning
		// false.
		if (position < rows.size()) {
			position++;
		}
		return position < rows.size();
	}

	/** The row at the cursor, null before the first or after the last row. */
	public CsvRow getRow() {
		return position >= 0 && position < rows.size() ? rows.get(position) : null;
	}

	/** Sets the cursor before the first row. */
	public void rewind() {
		position = -1;
	}

	/** Whether a row follows the one at the cursor. */
	public boolean hasNext() {
		// From the rewound position (-1) this tells whether there is a first row.
		return position + 1 < rows.size();
	}

	/** Moves to the next row and returns it; null if there is none. */
	public CsvRow nextRow() {
		next();
		return getRow();
	}

	/** A column named by the header line; its values stand at its index in each line. */
	static final class CsvColumn implements DataColumn {

		private final String name;
		private final int index;

		CsvColumn(final String name, final int index) {
			this.name = name;
			this.index = index;
		}

		@Override
		public String getIdentifier() {
			return name;
		}

		@Override
		public QName getQName() {
			return new QName(name);
		}

		int getIndex() {
			return index;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
