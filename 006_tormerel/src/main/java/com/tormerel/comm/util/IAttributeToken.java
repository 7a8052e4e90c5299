package com.tormerel.comm.util;

public interface IAttributeToken {

	String getName();

	/**
	 * Returns input with every occurrence of this placeholder replaced by replaceValue.
	 */
	String replace(final String replaceValue, final String input);
}
