/*
 * Maps a token and a regex match to text; null means the token does not apply.
 */
package com.tormerel.e.geotransform;

import java.util.regex.Matcher;

public abstract class TokenReplacer
{
	public abstract String replace(final PatternToken token, final Matcher m);
}
