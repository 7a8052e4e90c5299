/*
 * Four states of a condition's value list, each pairing whether values are present with whether
 * the state was set on purpose.
 */
package com.tormerel.core.data.query.condition.b;

public enum ValueMode {

	VALUE_SINGLE(true, true), VALUE_MULTI(true, true), VALUE_NONE_EXPLICIT(false, true), VALUE_NONE_IMPLICIT(false, false);

	private final boolean valuePresent;

	private final boolean explicit;

	private ValueMode(final boolean present, final boolean explicit) {
		valuePresent = present;
		this.explicit = explicit;
	}

	public boolean isValuePresent() {
		return valuePresent;
	}

	public boolean isExplicit() {
		return explicit;
	}
	
	/**
	 * True only for VALUE_NONE_IMPLICIT, the state a condition has before any value call.
	 */
	public boolean isImplicit() {
		return !valuePresent && !explicit;
	}

}
