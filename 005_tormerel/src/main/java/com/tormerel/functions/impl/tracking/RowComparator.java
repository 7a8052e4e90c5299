/*
 * Orders tracking rows by the value each holds in one fixed column. Null rows and null values sort
 * before non-null ones, and two non-null values are compared with their own compareTo.
 */
package com.tormerel.functions.impl.tracking;

import java.util.Comparator;

public class RowComparator implements Comparator
{

    private final TrackingColumn column;

    public static RowComparator of(TrackingColumn column)
    {
	return new RowComparator(column);
    }

    private RowComparator(TrackingColumn column)
    {
	this.column = column;
    }

    public int compareRows(TrackingRow one, TrackingRow another)
    {
	if (one == another)
	{
	    return 0;
	}
	if (one == null)
	{
	    return -1;
	}
	if (another == null)
	{
	    return 1;
	}
	final Comparable<?> first = (Comparable<?>) one.getValue(column);
	final Comparable<?> second = (Comparable<?>) another.getValue(column);
	if (first == second)
	{
	    return 0;
	}
	if (first == null)
	{
	    return -1;
	}
	if (second == null)
	{
	    return 1;
	}
	// Relies on both values being of mutually comparable types, because the raw cast skips any
	// compile-time check.
	return ((Comparable) first).compareTo(second);
    }

    @Override
    public int compare(Object one, Object another)
    {
	return compareRows((TrackingRow) one, (TrackingRow) another);
    }

}
