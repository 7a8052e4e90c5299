package com.tormerel.core.util.language;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;

import org.apache.commons.lang3.StringUtils;

/**
 * Hints of the configuration (e.g. of an edit layer) as the GUI shows them.
 */
public final class HintFormatter {

	private HintFormatter() {
		// only static methods
	}

	/**
	 * The hint in the user's language, without surrounding white space; null if there is none, so
	 * the GUI shows no hint.
	 */
	public static String format(final RESOURCE_BUNDLE hint) {
		// A text of only white space also gives null, so the GUI shows no empty hint.
		return StringUtils.trimToNull(TextUtil2.translate(hint));
	}
}
