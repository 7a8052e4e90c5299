package com.tormerel.core.util.http.servlet;

import com.tormerel.core.controller.PARAM;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class provides specialized methods for detecting Cross-Site Scripting (XSS) or at least identifying potential
 * threats (tuned down checks).
 */
class XssChecks {

	private XssChecks() {
		// hide the utility class constructor
	}

	/**
	 * find looks for a match anywhere in the input, not only a whole-string match; null input
	 * never matches.
	 */
	private static boolean matches(String input, Pattern p) {
		if (null == input) {
			return false;
		}
		Matcher m = p.matcher(input);
		return m.find();
	}

	static boolean containsXss(HttpParam param) {
		// The pattern depends on the parameter name resolved through PARAM.from; names that PARAM
		// does not resolve get the strict pattern.
		Pattern pattern = patternFor(PARAM.from(param.getName(), true));
		return matches(param.getName(), pattern) || matches(param.getValue(), pattern);
	}

	static boolean isSafe(HttpParam param) {
		return !containsXss(param);
	}

	static boolean containsStrictXss(HttpParam param) {
		// Always uses the strict pattern, whatever the parameter name.
		return matches(param.getName(), STRICT_XSS_PATTERN) || matches(param.getValue(), STRICT_XSS_PATTERN);
	}

	static boolean isLenientSafe(HttpParam param) {
		return !matches(param.getName(), LENIENT_XSS_PATTERN) && !matches(param.getValue(), LENIENT_XSS_PATTERN);
	}

	/**
	 * Pattern to match a HTML tag (or at least a piece of it).
	 */
	private static final Pattern STRICT_XSS_PATTERN = Pattern.compile("(>|&gt;|%3E|&amp;gt;).*(<|&lt;|%3C|&amp;lt;).*(>|&gt;|%3E|&amp;gt;)", Pattern.CASE_INSENSITIVE);

	/**
	 * Pattern to match:
	 * <li>&lt; (symbol less-than sign),
	 * <li>&gt; (symbol greater-than sign),
	 * <li>"(symbol quotation mark),
	 * <li>'(symbol apostrophe),
	 * <li>the HTML entity, the URL-encoded and the double-escaped form of &lt; and &gt;,
	 * <li>possible function call.
	 */
	private static final Pattern LENIENT_XSS_PATTERN = Pattern.compile("(>|&gt;|%3E|&amp;gt;|<|&lt;|%3C|&amp;lt;|\"|')|(.*\\(.*\\);.*)|(.*\\(.*\\).*)", Pattern.CASE_INSENSITIVE);

	private static Pattern patternFor(PARAM paramName) {

		// Also the route for names unknown to PARAM.
		if (null == paramName) {
			return STRICT_XSS_PATTERN;
		}
		switch (paramName) {
			case project:
			case language:
			case client:
			case clientmode:
			case imagedir:
			case synergis_session:
			case synergis_jsessionid:
			case expressinstall:
				// These names get the lenient pattern, which rejects any quote, bracket or
				// parenthesis, so they are checked more tightly than other names.
				return LENIENT_XSS_PATTERN;
			default:
				return STRICT_XSS_PATTERN;
		}
	}

}
