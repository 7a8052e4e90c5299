/*
 * Column value holding a floating-point number, or null when absent.
 */
package com.tormerel.functions.featurevalues;

public final class DoubleColumnValue extends AbstractColumnValue<Double> {

	public DoubleColumnValue(Double value) {
		super(value);
	}
}
