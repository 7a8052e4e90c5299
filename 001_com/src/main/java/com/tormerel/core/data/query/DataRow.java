/*
 * Holds one row of a DataSet as parallel arrays of current and original values, with optional
 * per-column cell extras. A column is resolved to its array position by matching its name against
 * the view's column list. Reads return null or empty for unknown columns or positions out of range
 * instead of failing. The arrays are stored as passed, so setValue writes into the caller's array.
 * QueryDataSet, ResultSetData and DataSetIterator build these rows, and the identifier is the
 * string form of the primary column's value.
 */
package com.tormerel.core.data.query;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.DataSet;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.featurevalues.RowColumnLookup;
import com.tormerel.functions.impl.FakeField;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DataRow
		implements
		DataRecord,
		RowColumnLookup {

	private final DataSet		view;
	private final Object[]		values;
	private final Object[]		originalValues;
	private final CellValue[]	extras;


	public DataRow(DataSet view, Object[] values, Object[] originalValues) {
		this.view = view;
		this.values = values;
		this.originalValues = originalValues;
		// Without extras, findCell always returns empty.
		this.extras = null;
	}


	public DataRow(DataSet view, Object[] values, Object[] originalValues, CellValue[] extras) {
		this.view = view;
		this.values = values;
		this.originalValues = originalValues;
		this.extras = extras;
	}


	public final DataSet getView() {
		return this.view;
	}


	/**
	 * Reads the value of the specified {@link DataColumn}.
	 * 
	 * @return the value of the column for this row or <code>null</code> if it
	 *         is not available
	 */
	@Override
	public Object getValue(DataColumn column) {
		return valueAt(column, values);
	}


	@Override
	public Object getOriginalValue(DataColumn column) {
		// Generated columns report their current value as their original one.
		if (column != null && column.isGenerated()) {
			return getValue(column);
		}
		return valueAt(column, originalValues);
	}


	@Override
	public final Optional<CellValue> findCell(DataColumn column) {
		if (extras != null) {
			int index = indexOf(column);
			// Extras are indexed like the view's columns, so a column that is absent, or whose
			// position lies past the extras array, yields empty.
			if (isValidIndex(extras, index)) {
				return Optional.of(extras[index]);
			}
		}
		return Optional.empty();
	}


	public final void setValue(FakeField column, Object value) {
		int index = indexOf(column);
		// A column not found in the view, or lying beyond the values array, is ignored without
		// error.
		if (isValidIndex(values, index)) {
			values[index] = value;
		}
	}


	private Object valueAt(DataColumn column, Object[] data) {
		// This covers rows built without original values, such as those from DataSetIterator and
		// ResultSetData, which pass null.
		if (Objects.isVoid(data)) {
			return null;
		}
		int i = indexOf(column);
		if (isValidIndex(data, i)) {
			return data[i];
		}
		return null;
	}


	/**
	 * The search is linear and compares names, not objects, so a different DataColumn with the
	 * same name resolves to the same position. The first match wins, and -1 means not found.
	 */
	private int indexOf(DataColumn column) {
		int i = 0;
		for (DataColumn col : view.getColumns()) {
			if (column.getName().equals(col.getName())) {
				return i;
			}
			i++;
		}
		return -1;
	}


	private static <T> boolean isValidIndex(T[] data, int index) {
		return index >= 0 && index < data.length;
	}


	@Override
	public String getIdentifier() {
		// When the primary value is absent, this gives the string "null" rather than null.
		return String.valueOf(getValue(view.getPrimaryColumn()));
	}


	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

		// Extras and the view are left out of the text.
		b.append("values", values);
		b.append("original_values", originalValues);
		return b.toString();
	}
}
