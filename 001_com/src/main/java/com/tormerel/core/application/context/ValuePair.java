/*
 * Exposes two untyped values, read as a first and a second value.
 */
package com.tormerel.core.application.context;

public interface ValuePair {
	public Object getFirstValue();
	public Object getSecondValue();
}
