/*
 * Enum of service attribute keys, each holding a lowercase name, that can replace its own token
 * inside a string.
 */
package com.tormerel.attribute;

import com.tormerel.comm.util.AttributeToken;
import com.tormerel.comm.util.IAttributeToken;

public enum ServiceAttribute implements IAttributeToken {
	
	SERVICE_NAME("service_name"),
	
	MAP_NAME("map_name"),
	
	LAYOUT_PATH("layout_path"),
	
	REPORT_PATH("report_path");
	
	private final String name;
	
	private ServiceAttribute(String name) {
		this.name = name;
	}
	
	public final String getName() {
		return this.name;
	}
	
	@Override 
	public final String replace(final String replacement, String string) {
		// The token is used as a regex pattern, while quoteReplacement makes any "$" or "\" in the
		// replacement count as literal text.
		return string.replaceAll(AttributeToken.toToken(this), java.util.regex.Matcher.quoteReplacement(replacement));
	}
}
