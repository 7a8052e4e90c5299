package com.tormerel.core.data;

/**
 * A list of values that can find the row of a value that it does not list (e.g. through its
 * lookup source).
 */
public interface LookupValues {

	/**
	 * @return the row of the given value
	 */
	DataRow lookup(String value);
}
