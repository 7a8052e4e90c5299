/*
 * Replaces password values in text with a fixed mask, using one of two regexes. One handles an
 * unquoted form that ends at whitespace, & or the end of the text; the other handles a
 * double-quoted form. Blank text and text without a match are returned unchanged.
 */
package com.tormerel.core.authentication.secret;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Removes passwords from arbitrary texts, replacing the password string with a
 * static mask.
 *
 *
 */
public class PasswordMasker
{
	public static final String MASK = "***";

	/**
	 * parameterized pattern to detect a query's password parameter.
	 */
	private static final Pattern QUERY_PASSWORD_PATTERN = Pattern.compile("(password=)([^&\\s]*)(\\s|&|$)");

	/**
	 * Matches password="..." and captures everything up to the next double quote as the value.
	 */
	private static final Pattern QUOTED_PASSWORD_PATTERN = Pattern.compile("(password=\")([^\"]*)(\")");

	private PasswordMasker()
	{
		// avoid instantiation
	}

	public static String maskQuery(String request)
	{
		return maskWith(QUERY_PASSWORD_PATTERN, request);
	}

	public static String maskUrl(URL url)
	{
		if (url == null)
		{
			return null;
		}

		return maskQuery(String.valueOf(url));
	}

	public static String maskQuoted(String query)
	{
		return maskWith(QUOTED_PASSWORD_PATTERN, query);
	}

	private static String maskWith(Pattern pattern, String text)
	{
		if (StringUtils.isBlank(text))
		{
			return text;
		}

		Matcher matcher = pattern.matcher(text);
		// The find call only short-circuits the no-match case; replaceAll resets the matcher and
		// scans again from the start.
		if (!matcher.find())
		{
			return text;
		}

		// Groups 1 and 3 keep the key and the delimiter, so "user=a&password=x1&b=2" becomes
		// "user=a&password=***&b=2". The key match is case-sensitive, so "Password=" is left as
		// is.
		return matcher.replaceAll("$1" + MASK + "$3");
	}

}
