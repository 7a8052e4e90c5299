package com.tormerel.functions.format;

/**
 * Granularity of a time value, either to the day or to the second.
 */
public enum Granularity {
	/**
	 * The day.
	 */
	DAY,
	/**
	 * The second.
	 */
	SECOND;
}
