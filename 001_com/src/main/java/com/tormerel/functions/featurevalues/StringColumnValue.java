/*
 * Column value holding text, or null when the raw content was null.
 */
package com.tormerel.functions.featurevalues;

public class StringColumnValue extends AbstractColumnValue<String> {

	protected StringColumnValue(String value) {
		super(value);
	}
}
