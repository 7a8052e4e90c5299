/*
 * Raw double read from a feature attribute; getRawValue returns the same boxed value, possibly
 * null.
 */
package com.tormerel.functions.featurevalues;

public class DoubleRawValue implements RawValue {

	private final Double value;

	protected DoubleRawValue(Double value) {
		this.value = value;
	}

	public Double getDoubleValue() {
		return value;
	}

	@Override
	public Object getRawValue() {
		return getDoubleValue();
	}
}
