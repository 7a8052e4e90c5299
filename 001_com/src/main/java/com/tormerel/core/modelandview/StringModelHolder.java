/*
 * Uses the string itself as the rendered output, so a null string leaves no render entry.
 */
package com.tormerel.core.modelandview;

public class StringModelHolder extends ModelHolder<String> {

	public StringModelHolder(final String object) {
		super(object);
	}

	@Override
	String render(final String object) {
		return object;
	}

}
