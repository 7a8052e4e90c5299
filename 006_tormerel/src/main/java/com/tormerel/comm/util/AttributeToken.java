/*
 * Builds @name@ markers and scans templates for them. parsePlaceholders wraps each found name in
 * an IAttributeToken whose replace inserts a value literally.
 */
package com.tormerel.comm.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AttributeToken {

	private static final Pattern TOKEN_PATTERN = Pattern.compile("@([a-zA-Z_].*?)@");

	private AttributeToken(){
		//not to be instantiated
	}

	public static String toToken(final IAttributeToken attributeToken) {
		return String.format("@%s@", attributeToken.getName());
	}

	protected static IAttributeToken of(final String name) {
		return new IAttributeToken() {

			@Override
			public String getName() { return name; }

			// The @name@ text is used as a regular expression, so metacharacters in a parsed name
			// are not matched literally.
			@Override
			public String replace(final String value, final String input) {
				// The value is taken literally, so "$" or "\" in it are kept.
				return input.replaceAll(toToken(this), Matcher.quoteReplacement(value));
			}

		};
	}

	public static List<IAttributeToken> parsePlaceholders(final String templateXml) {
		final List<IAttributeToken> tokens = new ArrayList<>();
		final Matcher matcher = TOKEN_PATTERN.matcher(templateXml);
		while(matcher.find()){
			final String placeholder = matcher.group(1);
			tokens.add(of(placeholder));
		}
		return tokens;
	}

}
