/*
 * A QueryResult holding listbox entries and, optionally, one selected row. The first constructor
 * splits a pipe-separated id string and hands the parts to the base class, whose resolveRow
 * override converts each one to the field's type. The second constructor copies an existing
 * collection and selects the row whose first column matches the given text, adding a row when none
 * does. matchesValue compares text against the first column of any cursor, with a numeric retry
 * for floating-point columns.
 */
package com.tormerel.functions.impl.editing.data.fields.lookup;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.StringRow;
import com.tormerel.core.data.ValueLookup;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoField;
import com.tormerel.functions.impl.editing.data.conversion.ValueConverter;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.jdbc.NumberFormatter;

import java.math.BigDecimal;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class ListboxValue extends QueryResult {
	/**
	 * String.split takes a regular expression, so the pipe is escaped; "A|B|C" gives three ids.
	 */
	private static final String separator = "\\|";

	private Row value;

	public ListboxValue(EditableField<?> descriptor, String id) {
		super(descriptor, id.split(separator), null);
	}

	@SuppressWarnings("rawtypes")
	public ListboxValue(String text, QueryResult collection, String defaultValue) {
		super(collection);
		this.value = findMatch(text, collection);
		if (null == this.value) {
			// For a ValueLookup collection, with text other than defaultValue, the row comes from
			// findRow; otherwise it is a plain StringRow of the text. Either way the row is
			// appended to the list.
			if (collection instanceof ValueLookup && !defaultValue.equals(text)) {
				this.value = ((ValueLookup) collection).findRow(text);
			} else
				this.value = new StringRow(text);
			addRow(value);
		}
	}

	protected StringRow createValue(String id) {
		EditableField<?> col = (EditableField<?>) getDescriptor().getColumns().get(0);
		try {
			// A failed conversion is logged and gives null, so one bad configured entry does not
			// fail the whole list.
			return new StringRow(ValueConverter.convert(col, id));
		} catch (Exception e) {
			ThrowableUtil.log(
					Logs.FUNCTIONS_EDITING,
					"ignoring a configured listbox value ("
							+ id
							+ ") because the value is not compatible with the type ("
							+ col.getTypeName() + ") of the given edit field ("
							+ col.getName() + ")", e);
			return null;
		}
	}

	public Optional<String> getSelectedText() {
		// Empty only when no row was selected, as with the id-string constructor.
		return this.value == null ? Optional.empty()
				: Optional.of(String.valueOf(value
						.getValue((Column) getDescriptor().getColumns().get(0))));
	}

	public static boolean matchesValue(String compare, Cursor collection) {
		return null != findMatch(compare, collection);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Row findMatch(String compare, Cursor collection) {
		if(compare == null){
			return null;
		}
		if (collection.isEmpty()) {
			return null;
		}
		// Only the first column of the descriptor is compared.
		Column field = (Column) collection.getDescriptor().getColumns().get(0);
		try {
			collection.rewind();
			do {
				Row row = collection.current();
				if (compare.equals(String.valueOf(row.getValue(field)))) {
					return row;
				}
			} while (collection.advance());
			// An exact text match is tried first. For floating-point columns, text that differs
			// from the stored number only in formatting can still match.
			if (field.getGenericType() == EGenericType.NUMBER_FLOATING) {
				return findNumericMatch(compare, collection, field);
			}
		} finally {
			// Rewinding in finally leaves the cursor at its start whether or not a match was
			// found.
			collection.rewind();
		}
		return null;
	}

	private static Row findNumericMatch(String compare, Cursor collection,
			Column field) {

		// Blank text never matches and is not parsed.
		if (StringUtils.isBlank(compare)) {
			return null;
		}

		final String number = NumberFormatter.format(
				BigDecimal.valueOf(NumberParser.parse(compare))).toString();
		// When formatting changes the text, the whole search repeats with the formatted text. When
		// it does not, the text is converted to the column's type and compared with equals.
		if (!compare.equals(number))
			return findMatch(number, collection);

		final Object id = ValueConverter.convert((GeoField) field, compare);
		collection.rewind();
		do {
			Row row = collection.current();
			if (id.equals(row.getValue(field))) {
				return row;
			}
		} while (collection.advance());
		return null;
	}

	@Override
	protected Row resolveRow(String id) {
		return createValue(id);
	}
}
