/*
 * One parsed tracking record: an enum-keyed map from each TrackingColumn to its parsed value, plus
 * an identifier object that is reported as text through DataRow.
 */
package com.tormerel.functions.impl.tracking;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;

import java.util.EnumMap;

public class TrackingRow extends EnumMap<TrackingColumn, Comparable<?>> implements DataRow {

	private static final long serialVersionUID = 1789814059359299537L;

	private final Object identifier;

	public TrackingRow(Object identifier) {
		super(TrackingColumn.class);
		this.identifier = identifier;
	}

	@Override
	public Object getValue(DataColumn column) {
		return super.get(column);
	}

	@Override
	public String getIdentifier() {
		// A null identifier gives the text "null".
		return String.valueOf(identifier);
	}
}
