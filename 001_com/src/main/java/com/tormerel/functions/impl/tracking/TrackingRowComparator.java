/*
 * Orders TrackingRows by the value of one TrackingColumn, putting a null row or a null value
 * before any other and otherwise using the value's own compareTo.
 */
package com.tormerel.functions.impl.tracking;

import java.util.Comparator;

public class TrackingRowComparator implements Comparator {

	private final TrackingColumn column;

	/**
	 * Returns a {@link Comparator} instance dedicated for sorting {@link TrackingRow}s according to the tracking column
	 * specified.
	 */
	public static TrackingRowComparator of(TrackingColumn column) {
		return new TrackingRowComparator(column);
	}

	private TrackingRowComparator(TrackingColumn column) {
		this.column = column;
	}

	@Override
	public int compare(Object ob1, Object ob2) {
		// This is a raw Comparator, so any argument that is not a TrackingRow makes the cast throw
		// ClassCastException.
		return compareRows((TrackingRow)ob1, (TrackingRow)ob2);
	}

	public int compareRows(TrackingRow row1, TrackingRow row2) {
		if (row1 == row2) {
			return 0;
		}
		if (row1 == null) {
			return -1;
		}
		if (row2 == null) {
			return 1;
		}
		@SuppressWarnings("unchecked")
		Comparable<Object> value1 = (Comparable<Object>)row1.getValue(column);
		@SuppressWarnings("unchecked")
		Comparable<Object> value2 = (Comparable<Object>)row2.getValue(column);
		// The identity check also covers both values being null, which then compare as equal.
		if (value1 == value2) {
			return 0;
		}
		if (value1 == null) {
			return -1;
		}
		if (value2 == null) {
			return 1;
		}
		return value1.compareTo(value2);
	}
}
