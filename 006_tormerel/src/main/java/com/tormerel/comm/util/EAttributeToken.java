/*
 * Fixed placeholder: SOE_GATEWAY_RESOURCE matches @soe_gateway_resource@, and replace swaps every
 * occurrence of that marker for the given value.
 */
package com.tormerel.comm.util;

import java.util.regex.Matcher;

public enum EAttributeToken implements IAttributeToken {

	SOE_GATEWAY_RESOURCE("soe_gateway_resource");

	private final String value;

	private EAttributeToken(final String value) {
		this.value = value;
	}

	@Override
	public String getName() {
		return value;
	}

	@Override
	public String replace(final String value, final String input) {
		// The value is inserted literally.
		return input.replaceAll(AttributeToken.toToken(this), Matcher.quoteReplacement(value));
	}

}
