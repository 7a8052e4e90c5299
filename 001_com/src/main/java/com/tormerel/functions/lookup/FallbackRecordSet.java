package com.tormerel.functions.lookup;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.functions.selection.MultiLayerRecordSet;

/**
 * Result whose record can be replaced by a fallback row while lookups still reach the original
 * record.
 */
public class FallbackRecordSet extends MultiLayerResult {
	private static final long serialVersionUID = 9012774666967436288L;

	private DataRow fallback;

	public FallbackRecordSet(final MultiLayerRecordSet recordSet, final String navigationKey, final String queryName,
			final DataRow formfield) {
		super(recordSet, navigationKey, queryName, formfield);
	}

	@Override
	public DataRow getRecord() {
		// A null fallback means the inherited record is used.
		if (this.fallback == null) {
			return super.getRecord();
		} else {
			return this.fallback;
		}
	}

	public void setFallback(final DataRow fallback) {
		this.fallback = fallback;
	}

	/**
	 * if no value is found and a fallback record is set, looks the value up in the record of the super class
	 */
	@Override
	public Object getValue(final DataColumn column) {
		Object value = super.getValue(column);
		// Only null values fall through; the inherited record is consulted directly, bypassing the
		// fallback returned by getRecord().
		if (value == null && this.fallback != null) {
			value = super.getRecord().getValue(column);
		}
		return value;
	}
}
