/*
 * Base for data sources of tracking rows. It fixes the column set to every TrackingColumn, uses
 * REQUEST as display column and no primary column, and leaves loading and naming to subclasses.
 * forStorage chooses the file-backed or in-memory implementation.
 */
package com.tormerel.functions.impl.tracking;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataIdentifier;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.util.FixedList;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.tracking.data.InMemoryTrackingSource;
import com.tormerel.functions.impl.tracking.files.TrackingDirectory;

import java.util.List;

public abstract class TrackingSource implements DataSource
{

    protected static final FixedList<TrackingColumn> columns = new FixedList<>(TrackingColumn.values());

    public static TrackingSource forStorage(StorageType storageType)
    {
	// FILE yields the one source owned by the shared TrackingDirectory; any other value, including
	// null, gets a new in-memory source on each call.
	if (storageType == StorageType.FILE)
	{
	    return TrackingDirectory.getInstance().getSource();
	}
	return new InMemoryTrackingSource();
    }

    public abstract List<TrackingRow> loadRows(FilterExpression filter);

    @Override
    public String getNativeIdentifier()
    {
	return getName();
    }

    public TrackingColumn columnByName(String name)
    {
	// Matches enum constant names, not labels, so "WEB_SESSION" resolves while "SESSION ID" throws
	// IllegalArgumentException.
	return TrackingColumn.valueOf(name);
    }

    @Override
    public List<TrackingColumn> getColumns()
    {
	return columns;
    }

    @Override
    public Column getDisplayColumn()
    {
	return TrackingColumn.REQUEST;
    }

    @Override
    public Column getPrimaryColumn()
    {
	return null;
    }

    @Override
    public DataIdentifier getNewGenIdentifier()
    {
	return DataIdentifier.of(getName());
    }

    @Override
    public Column getColumn(String name)
    {
	return columnByName(name);
    }

}
