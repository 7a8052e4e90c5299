/*
 * One tracking record, held as an enum map from column to parsed value and exposed through the
 * generic Row interface. Its identifier is derived from whatever source object created it.
 */
package com.tormerel.functions.impl.tracking;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.Row;

import java.util.EnumMap;

public class TrackingRow extends EnumMap<TrackingColumn, Comparable<?>> implements Row
{

    private static final long SERIAL_VERSION_UID = 1789814059359299537L;

    private final Object source;

    public TrackingRow(Object source)
    {
	super(TrackingColumn.class);
	this.source = source;
    }

    @Override
    public Object getValue(Column column)
    {
	return get(column);
    }

    @Override
    public String getIdentifier()
    {
	return String.valueOf(source);
    }

}
