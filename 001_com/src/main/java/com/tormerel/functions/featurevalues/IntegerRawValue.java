/*
 * Raw integer read from a feature attribute; getRawValue returns the same boxed value, possibly
 * null.
 */
package com.tormerel.functions.featurevalues;

public class IntegerRawValue implements RawValue {

	private final Integer value;

	protected IntegerRawValue(Integer value) {
		this.value = value;
	}

	public Integer getIntegerValue() {
		return value;
	}

	@Override
	public Object getRawValue() {
		return getIntegerValue();
	}
}
