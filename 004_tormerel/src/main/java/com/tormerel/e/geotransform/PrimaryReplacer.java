/*
 * Answers each token with its primary value; a null answer lets applyReplacers try the next token.
 */
package com.tormerel.e.geotransform;

import java.util.regex.Matcher;

final class PrimaryReplacer extends TokenReplacer
{
	@Override
	public final String replace(final PatternToken token, final Matcher m)
	{
		return token.primaryValue(m);
	}
}
