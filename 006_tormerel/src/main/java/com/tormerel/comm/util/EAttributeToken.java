package com.tormerel.comm.util;

/**
 * Placeholder names for the gateway resource; the enum name and the name inside @...@ differ.
 */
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
		// The replacement value goes through regex replacement, so "$" and "\" in it are not
		// literal.
		return input.replaceAll(AttributeToken.toToken(this), value);
	}

}
