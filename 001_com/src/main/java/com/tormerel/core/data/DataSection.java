package com.tormerel.core.data;

/**
 * What the values of a field are read for: the values a filter compares with, or the list of
 * values shown to the user (sorted).
 */
public enum DataSection {

	/** The values as stored, for a filter. */
	FILTER,

	/** The values to choose from, in the order shown. */
	VALUELIST
}
