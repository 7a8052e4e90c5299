package com.tormerel.soe.config;

/**
 * A parameter of an SOE operation: the name under which the REST request carries it and whether
 * the operation is declared to require it.
 */
public class SOEParameter {

	private final String name;
	private final boolean required;

	public SOEParameter(final String name, final boolean required) {
		this.name = name;
		this.required = required;
	}

	public String getName() {
		return name;
	}

	public boolean isRequired() {
		return required;
	}

	@Override
	public String toString() {
		// Example: name f, required prints "f (required)"; an optional one prints its name alone.
		return name + (required ? " (required)" : "");
	}
}
