package com.tormerel.core.data;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A pattern of names of database schemas or tables: texts and wildcards. It gives the pattern of
 * JDBC's metadata queries and matches names itself.
 */
public class SchemaNameFilter {

	/** The wildcards of JDBC's metadata patterns. */
	private static final String JDBC_ANY_CHARS = "%";
	private static final String JDBC_ONE_CHAR = "_";

	/** Texts (String) and wildcards (WildcardType), in their order. */
	private final List<Object> parts = new ArrayList<>();
	private boolean caseSensitive = true;

	/** Adds a text that must stand as given. */
	public SchemaNameFilter addText(final String text) {
		// Null and empty texts add no part, so withPattern(null) leaves a filter without parts.
		if (text != null && !text.isEmpty()) {
			parts.add(text);
		}
		return this;
	}

	public SchemaNameFilter addWildcard(final WildcardType wildcard) {
		parts.add(wildcard);
		return this;
	}

	/** A filter of exactly the given name. */
	public SchemaNameFilter withPattern(final String name) {
		// Drops every text and wildcard added before, not only the texts.
		parts.clear();
		return addText(name);
	}

	public void setCaseSensitive(final boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/** Whether the filter has no wildcard, so it matches one name only. */
	public boolean isLiteral() {
		for (Object part : parts) {
			if (part instanceof WildcardType) {
				return false;
			}
		}
		// A filter without parts also counts as literal.
		return true;
	}

	/** The pattern for JDBC's metadata queries, e.g. "GIS%". */
	public String getPattern() {
		final StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			if (part == WildcardType.ANY_CHARS) {
				sb.append(JDBC_ANY_CHARS);
			} else if (part == WildcardType.ONE_CHAR) {
				sb.append(JDBC_ONE_CHAR);
			} else {
				sb.append(part);
			}
		}
		return sb.toString();
	}

	/** Whether the name matches the filter; ignoring the case unless the filter respects it. */
	public boolean matches(final String name) {
		if (name == null) {
			return false;
		}
		final StringBuilder regex = new StringBuilder();
		for (Object part : parts) {
			if (part == WildcardType.ANY_CHARS) {
				regex.append(".*");
			} else if (part == WildcardType.ONE_CHAR) {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(part.toString()));
			}
		}
		// CASE_INSENSITIVE alone folds only US-ASCII letters; UNICODE_CASE extends folding to all
		// letters.
		final int flags = caseSensitive ? 0 : (Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		// Compiled on each call. The whole name must match, e.g. "GIS" then ANY_CHARS matches
		// "GISDATA" but not "MYGIS".
		return Pattern.compile(regex.toString(), flags).matcher(name).matches();
	}

	@Override
	public String toString() {
		return getPattern();
	}
}
