package com.tormerel.core.data.query.condition;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.WildcardType;
import com.tormerel.core.data.query.condition.b.Condition2;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.data.query.sql.SqlDialect;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Matches a field with a pattern (LIKE): a sequence of texts and wildcards.
 */
public class CompRegExp extends CompBase {

	/** The pieces of the pattern: texts (or parameters, {@link Condition2}) and {@link WildcardType}s. */
	protected final List<Object> patterns = new ArrayList<>();

	public CompRegExp(final DataColumn field, final boolean negated) {
		super(field, negated);
	}

	/** Appends a wildcard to the pattern. */
	public CompRegExp addWildcard(final WildcardType wildcard) {
		patterns.add(wildcard);
		return this;
	}

	/** Appends a text (or a parameter) that must stand as given in the value. */
	public CompRegExp formatNumber(final Object text) {
		patterns.add(text);
		// For a parameter, the literal state follows its first value.
		updateLiteral(text instanceof Condition2<?> ? ((Condition2<?>) text).first() : text);
		return this;
	}

	public List<Object> getPatterns() {
		return patterns;
	}

	public CompRegExp copy() {
		final CompRegExp copy = new CompRegExp(field, negated);
		// The list is new, but the pieces in it are shared with this condition.
		copy.patterns.addAll(patterns);
		return copy;
	}

	/** Removes the wildcards at the start of the pattern, so that it matches the values starting with its text. */
	public CompRegExp stripLeadingWildcards() {
		// For example, [%, %, Wien] becomes [Wien], and a pattern of wildcards only becomes empty.
		while (!patterns.isEmpty() && patterns.get(0) instanceof WildcardType) {
			patterns.remove(0);
		}
		return this;
	}

	/**
	 * Puts a wildcard for any characters at the start and the end of the pattern (where none stands),
	 * so that it matches the values containing its text.
	 */
	public CompRegExp wrapWithWildcards() {
		// Only ANY_CHARS counts as present: [_, a] becomes [%, _, a, %]. An empty pattern becomes
		// [%] alone, which matches any value.
		if (patterns.isEmpty() || patterns.get(0) != WildcardType.ANY_CHARS) {
			patterns.add(0, WildcardType.ANY_CHARS);
		}
		if (patterns.get(patterns.size() - 1) != WildcardType.ANY_CHARS) {
			patterns.add(WildcardType.ANY_CHARS);
		}
		return this;
	}

	@Override
	public Condition deepCopy() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	private static String textOf(final Object piece) {
		if (piece instanceof Condition2<?>) {
			final Comparable<?> first = ((Condition2<?>) piece).first();
			// A parameter without a value stands as empty text.
			return first == null ? "" : String.valueOf(first);
		}
		return String.valueOf(piece);
	}

	@Override
	boolean matchesRaw(final Object actual) {
		// A null value matches no pattern, as in SQL.
		if (actual == null) {
			return false;
		}
		final StringBuilder regex = new StringBuilder();
		for (Object piece : patterns) {
			if (piece == WildcardType.ANY_CHARS) {
				regex.append(".*");
			} else if (piece == WildcardType.ONE_CHAR) {
				regex.append('.');
			} else {
				// Quoting keeps regex characters in the text literal, so "a.b" does not match
				// "axb".
				regex.append(Pattern.quote(textOf(piece)));
			}
		}
		// DOTALL lets a wildcard span line breaks. Unless literal, the match ignores case, Unicode
		// letters included.
		final int flags = Pattern.DOTALL | (getLiteral() ? 0 : (Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
		// matches() needs the whole value, so a pattern with no wildcard matches only the exact
		// text.
		return Pattern.compile(regex.toString(), flags).matcher(actual.toString()).matches();
	}

	@Override
	CompBase combineWith(final CompBase rhs, final BooleanConnective op) {
		// Only an identical pattern merges: A AND A and A OR A are both A.
		if (equals(rhs)) {
			return this;
		}
		return null;
	}

	/** The pattern written with the wildcards of the dialect, unquoted, e.g. "Wien%" in SQL. */
	public String renderField(final SqlDialect mode) {
		final SqlDialect dialect = (mode == null) ? SqlDialect.SQL92 : mode;
		final StringBuilder pattern = new StringBuilder();
		for (Object piece : patterns) {
			if (piece instanceof WildcardType) {
				pattern.append(dialect.getWildcard((WildcardType) piece));
			} else {
				pattern.append(textOf(piece));
			}
		}
		return pattern.toString();
	}

	@Override
	public String toString(final SqlDialect mode) {
		final SqlDialect dialect = (mode == null) ? SqlDialect.SQL92 : mode;
		final StringBuilder pattern = new StringBuilder();
		for (Object piece : patterns) {
			if (piece instanceof WildcardType) {
				pattern.append(dialect.getWildcard((WildcardType) piece));
			} else {
				pattern.append(textOf(piece));
			}
		}
		final String text = pattern.toString();
		final StringBuilder literal = new StringBuilder(dialect.quoteLiteral(text))
				.append(text.replace(dialect.getQuote(), dialect.getQuote() + dialect.getQuote())).append(dialect.getQuote());
		return new StringBuilder(super.toString(dialect)).append("LIKE").append(dialect.getSeparatorAfter())
				.append(quoteIfText(literal, dialect)).toString();
	}

	@Override
	public String toString() {
		return toString(SqlDialect.SQL92);
	}

	@Override
	public boolean equals(final Object obj) {
		// super.equals has checked the class; the pieces are compared in order.
		return super.equals(obj) && patterns.equals(((CompRegExp) obj).patterns);
	}

	@Override
	public int hashCode() {
		return super.hashCode() * 31 + patterns.hashCode();
	}
}
