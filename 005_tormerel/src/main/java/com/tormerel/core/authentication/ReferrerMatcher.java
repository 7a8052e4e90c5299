/*
 * Decides once, in the constructor, whether a requested referrer matches any entry of a private
 * copy of the allow-list. It stores the first matching entry for later calls to hasMatch and
 * getMatchedValue.
 */
package com.tormerel.core.authentication;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

/**
 * Finds a potential match among a list of referrers with wildcard support.
 *
 */
public class ReferrerMatcher
{
	private final List<String> allowedValues;
	private final String requestedValue;
	private String matchedValue = "";

	public ReferrerMatcher(List<String> allowedValues, String requestedValue)
	{
		this.allowedValues = new ArrayList<>(allowedValues);
		this.requestedValue = requestedValue;
		findMatch();
	}

	private void findMatch()
	{
		// A blank request leaves matchedValue as "", so hasMatch reports false.
		if (StringUtils.isBlank(requestedValue))
		{
			return;
		}

		Optional<String> match = allowedValues.stream()
			.filter(matchPredicate(requestedValue))
			.findFirst();

		if (match.isPresent())
		{
			matchedValue = match.get();
		}
	}

	private static Predicate<String> matchPredicate(String requestedValue)
	{
		return e -> e.equalsIgnoreCase(requestedValue)
			||
			( e.endsWith("*")
			&& requestedValue.startsWith(e.substring(0, e.length()-1)));
	}

	public boolean hasMatch()
	{
		return StringUtils.isNotBlank(matchedValue);
	}

	public String getMatchedValue()
	{
		return matchedValue;
	}

}
