package com.tormerel.core.util.cache;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.csv.CsvFormat;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ParameterizedField;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * CSV export of a result: a header line with the labels of the fields that the Excel export shows
 * (not forced, or flagged), then one line per row of the data. Values are separated and quoted as
 * {@link CsvFormat} reads them; decimal numbers are written with the precision of the export. The
 * file is UTF-8 and starts with a byte order mark, so that spreadsheet programs recognize the
 * encoding.
 */
public class CsvResource extends TextOutputResource {

	private static final String BOM = "\uFEFF";

	private final ParameterColumn<?> fields;
	private final Cursor data;
	private final FieldPrecision precision;

	CsvResource(OutputFolder type, String name, long timeoutMillis, ParameterColumn<?> fields, Cursor data,
			FieldPrecision precision) {
		super(type, name, timeoutMillis);
		this.fields = fields;
		this.data = data;
		this.precision = precision;
	}

	@Override
	protected void writeContent(Writer writer) throws IOException {
		List<ParameterizedField<?>> columns = new ArrayList<>();
		for (ParameterizedField<?> field : fields.getColumns()) {
			// Forced fields are written only when they are flagged as enabled; all others always
			// are.
			if (!field.isForced() || field.isEnabledFlag()) {
				columns.add(field);
			}
		}
		// The BOM is written before the header so that it is the first character of the file.
		writer.write(BOM);
		List<String> header = new ArrayList<>();
		for (ParameterizedField<?> column : columns) {
			header.add(column.getLabel());
		}
		writeLine(writer, header);

		// An empty or missing result still gives a file with the header line.
		if (data == null || data.size2() == 0) {
			return;
		}
		// reset places the cursor on the first row; the current row is written before moving on
		data.reset();
		// A do-while, since reset already stands on the first row that the size check guarantees;
		// a while on next2 would skip it.
		do {
			DataRow row = data.getCurrent();
			List<String> values = new ArrayList<>();
			for (ParameterizedField<?> column : columns) {
				values.add(format(row.getValue(column)));
			}
			writeLine(writer, values);
		} while (data.next2());
	}

	private String format(Object value) {
		if (value == null) {
			return "";
		}
		// Only floating-point values take the precision, a BigDecimal through its double value;
		// whole numbers and other values keep their own text.
		if (precision != null && (value instanceof Double || value instanceof Float || value instanceof BigDecimal)) {
			return precision.formatNumber(((Number) value).doubleValue());
		}
		return String.valueOf(value);
	}

	private static void writeLine(Writer writer, List<String> values) throws IOException {
		StringBuilder line = new StringBuilder();
		for (String value : values) {
			if (line.length() > 0) {
				line.append(CsvFormat.SEPARATOR);
			}
			// The labels are escaped just as the values, so both follow the same quoting rules.
			line.append(CsvFormat.escape(value));
		}
		writer.write(line.toString());
		writer.write(NEWLINE);
	}

	@Override
	protected TextEncoding getEncoding() {
		return TextEncoding.UTF_8;
	}
}
