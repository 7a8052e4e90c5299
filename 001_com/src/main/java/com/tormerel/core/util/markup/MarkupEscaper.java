package com.tormerel.core.util.markup;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Escapes texts for the markup of a page (HTML).
 */
public final class MarkupEscaper {

	private MarkupEscaper() {
		// only static methods
	}

	/** The text with the characters of HTML markup escaped, e.g. "a<b" gives "a&lt;b"; null stays null. */
	public static String escapeMarkup(final String text) {
		// escapeHtml4 escapes the double quote but not the single one.
		return StringEscapeUtils.escapeHtml4(text);
	}

	/** The text for a quoted attribute value: markup escaped, also the quotes ("&quot;", "&#39;"). */
	public static String escapeMarkupAttribute(final String text) {
		final String escaped = escapeMarkup(text);
		// The single quote is replaced after escaping. Done before, the & of &#39; would be
		// escaped again into &amp;#39;.
		return escaped == null ? null : escaped.replace("'", "&#39;");
	}
}
