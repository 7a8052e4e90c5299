/*
 * Column value holding a whole number as Long, or null when absent.
 */
package com.tormerel.functions.featurevalues;

public class LongColumnValue extends AbstractColumnValue<Long> {

	public LongColumnValue(Long value) {
		super(value);
	}
}
