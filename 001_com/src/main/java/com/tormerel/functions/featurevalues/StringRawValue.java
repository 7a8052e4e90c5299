/*
 * Raw string read from a feature attribute; getRawValue returns the same string, possibly null.
 */
package com.tormerel.functions.featurevalues;

public class StringRawValue implements RawValue {

	private final String value;

	protected StringRawValue(String value) {
		this.value = value;
	}

	public String getStringValue() {
		return value;
	}

	@Override
	public Object getRawValue() {
		return getStringValue();
	}
}
