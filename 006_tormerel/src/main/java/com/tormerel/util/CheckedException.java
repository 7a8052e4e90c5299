/*
 * Checked exception whose message StringUtil.getMessage builds from a pattern and arguments,
 * keeping the cause.
 */
package com.tormerel.util;

public class CheckedException extends Exception {

	private static final long serialVersionUID = -9035339510643778078L;

	protected CheckedException(final Throwable t, final String w, final Object... args) {
		super(StringUtil.getMessage(w, args), t);
	}
}
