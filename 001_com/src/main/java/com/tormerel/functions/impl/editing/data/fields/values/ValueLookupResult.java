package com.tormerel.functions.impl.editing.data.fields.values;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataType;
import com.tormerel.core.data.LookupValues;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ValueRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.editing.data.editor.TypeCheckedRecord;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.math.BigDecimal;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * List of values for one edit field, optionally tracking the row that matches a given value.
 */
public class ValueLookupResult extends ValueList {

	/**
	 * Pipe separator of the configured values, escaped for use as a regular expression.
	 */
	private static final String SEPARATOR_REGEX = "\\|";

	private DataRow matchedRow;

	/**
	 * resolve the given list of values to data rows according to the given edit field.
	 */
	public ValueLookupResult(final EditInputField<?> field, final String initValue) {
		// Splits on "|", so "a|b|c" gives three candidate values; a null initValue throws.
		super(field, initValue.split(SEPARATOR_REGEX), null);
	}

	/**
	 * insert the given value at the first row if this value does not already exist in the given list of values
	 */
	public ValueLookupResult(final String initValue, final ValueList values, String selectedValue) {
		super(values);
		this.matchedRow = findRow(initValue, values);
		if (null == this.matchedRow) {
			// selectedValue must be non-null here, or equals throws.
			if (values instanceof LookupValues && !selectedValue.equals(initValue)) {
				this.matchedRow = ((LookupValues) values).lookup(initValue);
			} else {
				// A value missing from a non-lookup list, or equal to selectedValue, becomes its
				// own row and is placed first.
				this.matchedRow = new ValueRow(initValue);
			}
			addFirst(this.matchedRow);
		}
	}

	/**
	 * A value that cannot be converted to the field type is logged and skipped by returning null.
	 */
	protected ValueRow parseValue(final String value) {
		EditInputField<?> field = (EditInputField<?>) getTable().getColumns().get(0);
		try {
			return new ValueRow(TypeCheckedRecord.convertValue(field, value));
		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "ignoring a configured listbox value (" + value + ") because the value is not compatible with the type ("
					+ field.getFieldType() + ") of the given edit field (" + field.getName() + ")", e);
		}
		return null;
	}

	public Optional<String> getSelectedValue() {
		return this.matchedRow == null ? Optional.empty() : Optional.of(String.valueOf(this.matchedRow.getValue((DataColumn) getTable().getColumns().get(0))));
	}

	public static boolean containsValue(String value, Cursor values) {
		return null != findRow(value, values);
	}

	/**
	 * Compares string forms first; only floating-point columns get a second, numeric pass. The
	 * cursor is reset afterwards in every case.
	 */
	private static DataRow findRow(String value, Cursor cursor) {
		if (null == value) { return null; }
		if (cursor.isEmpty2()) { return null; }
		DataColumn column = (DataColumn) cursor.getTable().getColumns().get(0);
		try {
			cursor.reset();
			do {
				DataRow current = cursor.getCurrent();
				if (value.equals(String.valueOf(current.getValue(column)))) { return current; }
			} while (cursor.next2());
			// Reached only when no string match was found.
			if (column.getGenericType() == EGenericType.NUMBER_FLOATING) { return findNumericRow(value, cursor, column); }
		} finally {
			cursor.reset();
		}
		return null;
	}

	private static DataRow findNumericRow(String value, Cursor cursor, DataColumn column) {
		if (StringUtils.isBlank(value)) { return null; }
		// If normalizing changes the text, for example "1.50" becoming "1.5", the search restarts
		// with the normalized string.
		BigDecimal normalized;
		try {
			normalized = DataType.normalize(new BigDecimal(value));
		} catch (NumberFormatException e) {
			return null;
		}
		if (!value.equals(normalized.toString())) { return findRow(normalized.toString(), cursor); }
		// Otherwise the value is converted to the field type and compared with equals against each
		// row.
		Object castValue = TypeCheckedRecord.convertValue((EditInputField<?>) column, value);
		cursor.reset();
		do {
			DataRow current = cursor.getCurrent();
			if (castValue.equals(current.getValue(column))) { return current; }
		} while (cursor.next2());
		return null;
	}

	@Override
	protected DataRow lookupRow(String value) {
		return parseValue(value);
	}
}
