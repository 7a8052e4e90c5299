package com.tormerel.e.geotransform;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * The tokens of a label expression. The client (REST) form of an expression is the primary one, e.g.
 * <code>[NAME] CONCAT NEWLINE CONCAT UCASE([TYPE])</code>; the secondary one is the form the label engine of
 * the map document reads (VBScript), e.g. <code>[NAME] &amp; vbNewLine &amp; UCase([TYPE])</code>.
 * Field names, string literals, numbers and punctuation read the same in both forms; the operators and
 * functions are swapped.
 * <p>
 * {@link #getPattern()} matches any token of either form; {@link #primaryValue(Matcher)} and
 * {@link #secondaryValue(Matcher)} give the token's value in the one form, or null when the match is
 * not this token.
 */
public enum PatternToken
{
	/** a field, e.g. [NAME] */
	FIELD("\\[[^\\]]*\\]", null, null),
	/** a string literal, e.g. " - " */
	STRING("\"[^\"]*\"", null, null),
	/** a number, e.g. 2 or 0.5 */
	NUMBER("\\d+(?:\\.\\d+)?", null, null),
	/** the concatenation of two values */
	CONCAT("\\bCONCAT\\b|&", "CONCAT", "&"),
	/** a line break */
	NEWLINE("\\bNEWLINE\\b|\\bvbNewLine\\b|\\bvbCrLf\\b", "NEWLINE", "vbNewLine"),
	/** a value in upper case */
	UCASE("\\bUCASE\\b", "UCASE", "UCase"),
	/** a value in lower case */
	LCASE("\\bLCASE\\b", "LCASE", "LCase"),
	/** a number rounded to the given digits */
	ROUND("\\bROUND\\b", "ROUND", "Round"),
	/** the brackets and the separator of the function arguments */
	PUNCTUATION("[(),]", null, null);

	private static final Pattern PATTERN;

	/**
	 * The alternation follows the declaration order, and at a given position the first alternative
	 * that matches wins, so a new token whose text overlaps an existing one must be placed with
	 * that in mind. CASE_INSENSITIVE makes "concat", "Ucase" or "VBCRLF" match too; the value
	 * methods give back the fixed spelling.
	 */
	static
	{
		final StringBuilder sb = new StringBuilder();
		for (PatternToken token : values())
		{
			if (sb.length() > 0)
				sb.append('|');
			sb.append("(?<").append(token.groupName()).append('>').append(token.regex).append(')');
		}
		PATTERN = Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE);
	}

	private final String regex;
	private final String primary;
	private final String secondary;

	/**
	 * @param regex the text of the token in either form
	 * @param primary the token in the client's form, null where it is the matched text itself
	 * @param secondary the token in the label engine's form, null where it is the matched text itself
	 */
	PatternToken(final String regex, final String primary, final String secondary)
	{
		this.regex = regex;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * @return the pattern matching any token, each one in its own named group
	 */
	public static Pattern getPattern()
	{
		return PATTERN;
	}

	private String groupName()
	{
		// Group names may hold only letters and digits, so underscores are dropped; a constant
		// GLOBAL_ID would become "globalid". Two constants that differ only in case or underscores
		// would give the same group name and make class initialization fail.
		return name().toLowerCase().replace("_", "");
	}

	/**
	 * @return the matched text if the match is this token, otherwise null
	 */
	private String matched(final Matcher m)
	{
		// The matcher must come from getPattern(): group(String) throws IllegalArgumentException
		// for a name the pattern lacks, and gives null when this token's group took no part in the
		// match.
		return m.group(groupName());
	}

	/**
	 * @return the token of the match in the client's form, or null if the match is another token
	 */
	public String primaryValue(final Matcher m)
	{
		final String text = matched(m);
		if (text == null)
			return null;
		// E.g. "&" gives "CONCAT", and "[NAME]" comes back unchanged.
		return primary != null ? primary : text;
	}

	/**
	 * @return the token of the match in the label engine's form, or null if the match is another token
	 */
	public String secondaryValue(final Matcher m)
	{
		final String text = matched(m);
		if (text == null)
			return null;
		// E.g. "NEWLINE" and "vbCrLf" both give "vbNewLine", so a vbCrLf does not survive a round
		// trip through the primary form.
		return secondary != null ? secondary : text;
	}
}
