package com.tormerel.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits parameter values that list several items.
 */
public final class StringSplitUtil {

	private static final char QUOTE = '"';

	private StringSplitUtil() {
	}

	/**
	 * Splits the value at each separator outside double quotes; each item is trimmed and loses the
	 * double quotes around it, e.g. {@code "a.b","c"} gives a.b and c. Empty items are dropped; a
	 * null or blank value gives an empty list.
	 */
	public static List<String> split(final String value, final char separator) {
		final List<String> result = new ArrayList<>();
		if (value == null) {
			return result;
		}
		final StringBuilder item = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < value.length(); i++) {
			final char c = value.charAt(i);
			// Quote characters are never kept. An unbalanced quote makes the rest of the value one
			// item, e.g. a,"b,c gives a and b,c.
			if (c == QUOTE) {
				quoted = !quoted;
			} else if (c == separator && !quoted) {
				add(result, item);
				item.setLength(0);
			} else {
				item.append(c);
			}
		}
		// The last item has no separator after it, so it is added here.
		add(result, item);
		return result;
	}

	private static void add(final List<String> result, final StringBuilder item) {
		final String text = item.toString().trim();
		if (!text.isEmpty()) {
			result.add(text);
		}
	}
}
