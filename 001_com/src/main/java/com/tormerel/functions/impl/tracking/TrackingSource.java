/*
 * Shared base for the tracking data sources. It fixes the column list to every TrackingColumn in
 * declaration order, maps column names back to columns and reports fixed layer capabilities.
 * Subclasses supply the name and the rows that match a filter, and forType picks either the
 * file-backed singleton source or a new in-memory one.
 */
package com.tormerel.functions.impl.tracking;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.FixedList;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.tracking.file.TrackingDirectory;
import com.tormerel.functions.impl.tracking2.TrackedInMemoryFunction;

import java.util.List;

public abstract class TrackingSource implements ApplicationLayer {
	
	protected static final FixedList<TrackingColumn> COLUMNS = new FixedList<>(TrackingColumn.values());

	public static TrackingSource forType(SourceType type) {
		// FILE returns the one source owned by the TrackingDirectory singleton, shared by all
		// callers; any other type, including null, gets a new in-memory instance.
		return type == SourceType.FILE  ? TrackingDirectory.getInstance().getSource() : new TrackedInMemoryFunction();
	}

	public abstract List<TrackingRow> readRows(Filter2 filter);

	@Override
	public boolean isMap() {
		return false;
	}

	@Override
	public boolean canVisualize() {
		return false;
	}

	@Override
	public SqlDialect getSqlSyntax() {
		return SqlDialect.SQL92;
	}

	@Override
	public String getNativeIdentifier() {
		return getName();
	}

	/**
	 * Returns the tracking column associated with the specified key.
	 * 
	 */
	public TrackingColumn parseColumn(String key) {
		// valueOf takes the enum constant name, so "WEB_SESSION" resolves but its native name
		// "SESSION ID" throws IllegalArgumentException.
		return TrackingColumn.valueOf(key);
	}

	@Override
	public List<TrackingColumn> getColumns() {
		return COLUMNS;
	}

	@Override
	public DataColumn getDisplayColumn() {
		return TrackingColumn.REQUEST;
	}

	@Override
	public DataColumn getPrimaryColumn() {
		return null;
	}

	@Override
	public ViewId getNewGenIdentifier() {
		return ViewId.of(getName());
	}

	@Override
	public boolean isSupportsEsriPrecision() {
		return false;
	}

	@Override
	public DataColumn getColumn(String nativeName) {
		return parseColumn(nativeName);
	}
}
