package com.tormerel.core.data.query.condition;

/**
 * Formats a value.
 *
 */
@FunctionalInterface
public interface ValueFormatter {

	/**
	 * Format a value.
	 *
	 * @param value the value to format
	 * @return the formatted value
	 */
	String format(Object value);

}
