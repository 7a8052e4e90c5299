/*
 * Works like the primary replacer, but takes each token's secondary value for the match.
 */
package com.tormerel.e.geotransform;

import java.util.regex.Matcher;

final class SecondaryReplacer extends TokenReplacer
{
	@Override
	public final String replace(final PatternToken token, final Matcher m)
	{
		return token.secondaryValue(m);
	}
}
