package com.tormerel.functions.impl.editing.data.extent;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.impl.LookupColumn;
import com.tormerel.functions.impl.editing.data.editor.EditValues;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

/**
 * Wrapping another data row to provide custom values.
 */
public class EditRow implements FeatureGeometryProvider {
	
	/**
	 * Values that override the wrapped row's columns; may be null, which makes getValue fail.
	 */
	private final EditValues editValues;
	private final DataRow row;
	
	EditRow(EditValues editValues, DataRow row) {
		if(null == row)
			throw new IllegalArgumentException("Row cannot be null here!");
		this.editValues = editValues;
		this.row = row;
	}

	@Override
	public Object getValue(DataColumn column) {
		// An edit field matching the requested column wins over the wrapped row's value.
		// A lookup column is unwrapped first, both for the match against edit fields and for the
		// fallback read from the wrapped row.
		if(column instanceof LookupColumn) {
			column = ((LookupColumn)column).getWrappedColumn();
		}
		for(EditInputField field : editValues.getFields()) {
			if(field.getBaseField().equals(column)) {
				return editValues.getValue((DataColumn) field);
			}
		}
		// Reached when no edit field matches, including when there are no fields.
		return this.row.getValue(column);
	}

	@Override
	public String getIdentifier() {
		return row.getIdentifier();
	}
	
	@Override
	public String toString() {
		return this.row.toString();
	}

	@Override
	public Object getRawValue(DataColumn column) {
		// Raw values and feature descriptions exist only when the wrapped row is a feature;
		// otherwise an exception is thrown.
		if(this.row instanceof FeatureGeometryProvider) {
			return ((FeatureGeometryProvider) row).getRawValue(column);
		}
		throw ThrowableUtil.create("Cannot get raw value for a row, which is not a feature");
	}

	@Override
	public FeatureDescription fetchFeatureDescription() {
		if(row instanceof FeatureGeometryProvider) {
			return ((FeatureGeometryProvider) row).fetchFeatureDescription();
		}
		throw ThrowableUtil.create("Cannot get feature description for a row, which is not a feature");
	}

}
