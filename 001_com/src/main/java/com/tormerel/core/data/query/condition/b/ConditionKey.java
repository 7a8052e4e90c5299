/*
 * Wraps one value so that conditions can be matched by key, with equality delegated to the wrapped
 * value's equals.
 */
package com.tormerel.core.data.query.condition.b;

public class ConditionKey<I> {

	private final I value;

	public ConditionKey(final I key) {
		value = key;
	}

	@Override
	public int hashCode() {
		// Mixes the value's class into the hash; equal values of the same class still hash alike,
		// as equals requires.
		return value.getClass().hashCode() * 100 + value.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof ConditionKey) {
			final ConditionKey<?> key = (ConditionKey<?>) obj;
			return value.equals(key.value);
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " (value: " + value + ')';
	}

}
