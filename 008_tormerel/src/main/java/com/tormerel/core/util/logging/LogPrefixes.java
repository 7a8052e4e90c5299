package com.tormerel.core.util.logging;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps logger package names to short two-letter prefixes.
 */
public final class LogPrefixes {
	private static final String UNKNOWN_PREFIX = "??";
	private static final Map<String, String> PREFIXES = new LinkedHashMap<>();

	static {
		// Order does not matter for lookup, since prefixFor picks the longest match; registering
		// the same package twice keeps the last prefix.
		register("com.tormerel.util.net", "NE");
		register("com.tormerel.util.text.xml", "XM");
		register("com.tormerel.util.text.encoding", "EN");
		register("com.tormerel.util", "UT");
		register("com.tormerel.memory", "ME");
		register("com.tormerel.thread.activity", "TA");
		register("com.tormerel.thread", "TH");
		register("com.tormerel.jdbc", "DB");
		register("com.tormerel.ldap", "LD");
		register("com.tormerel.client.selection", "SE");
		register("com.tormerel.client", "CL");
		register("com.tormerel.config", "CF");
		register("com.tormerel.geoserver", "GS");
		register("com.tormerel.controller.gui", "GU");
		register("com.tormerel.controller", "CO");
		register("com.tormerel.rest", "RE");
		register("com.tormerel.authorization", "AU");
		register("com.tormerel.user", "US");
		register("com.tormerel.bridge", "BR");
		register("at.co.synergis", "UM");
		register("com.tormerel.custom", "CU");
		register("com.tormerel.ftsindex", "FI");
		register("com.tormerel.fts", "FQ");
		register("com.tormerel.functions.nettrace", "NT");
		register("com.tormerel.functions.editing", "ED");
		register("com.tormerel.gui.event", "GE");
		// Catch-all for the whole tree: "com.tormerel.other" maps to "WO", while
		// "com.tormerel.util.net.http" maps to "NE" because that key is longer.
		register("com.tormerel", "WO");
	}

	/**
	 * hidden constructor
	 */
	private LogPrefixes() {
	}

	/**
	 * Associates a prefix string with a given class package.
	 */
	private static void register(final String classPackage, final String prefix) {
		PREFIXES.put(classPackage, prefix);
	}



	/**
	 * Lookup the prefix for a fully qualified class-name.
	 * <p>If a prefix cannot be found, a generic unknown pattern is returned.
	 */
	public static String prefixFor(final String className) {
		if (className == null || className.isEmpty()) {
			return UNKNOWN_PREFIX;
		}

		// pick the longest matching package
		String bestMatchingPackage = null;
		for (String key : PREFIXES.keySet()) {
			// The longest matching key wins, so "com.tormerel.thread.activity.x" gets "TA" and
			// not "TH" or "WO".
			if (matchesPackage(key, className) && (bestMatchingPackage == null || key.length() > bestMatchingPackage.length())) {
				bestMatchingPackage = key;
			}
		}

		return bestMatchingPackage != null ? PREFIXES.get(bestMatchingPackage) : UNKNOWN_PREFIX;
	}

	private static boolean matchesPackage(final String key, final String className) {
		// The dot boundary keeps "com.tormerel.ftsindex" from matching the key
		// "com.tormerel.fts"; it gets "FI" only through its own entry.
		return className.equals(key) || className.startsWith(key + '.');
	}
}
