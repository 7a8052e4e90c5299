/*
 * Wraps any single value, possibly null, so it can be stored as a session value.
 */
package com.tormerel.core.sessionmanagement.subsession;

public class BasicSessionValue<T> implements SessionValue {

	private final T value;

	public BasicSessionValue(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}
}
