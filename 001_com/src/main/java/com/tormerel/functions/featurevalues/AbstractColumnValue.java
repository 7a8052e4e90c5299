/*
 * Stores one typed value, fixed at construction, and returns it from getValue.
 */
package com.tormerel.functions.featurevalues;

public abstract class AbstractColumnValue<T> implements ColumnValue {

	private final T value;

	protected AbstractColumnValue(T value) {
		this.value = value;
	}

	@Override
	public final T getValue() {
		return value;
	}
}
