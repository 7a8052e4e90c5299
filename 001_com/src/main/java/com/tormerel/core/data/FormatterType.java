package com.tormerel.core.data;

/**
 * The kinds of value formatters, which show the values of a field as the values of another
 * source.
 */
public enum FormatterType {

	/** A lookup table configured in WebOffice. */
	WO_LOOKUP
}
