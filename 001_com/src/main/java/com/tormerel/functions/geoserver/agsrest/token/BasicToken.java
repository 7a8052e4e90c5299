/*
 * Wraps a single token string as a short-lived token that carries no expiry time. Callers read the
 * string through getToken, and toString prints it in short-prefix style.
 */
package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.comm.IShortLivedToken;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A short-lived token without expiry information; {@link #getExpires()} always returns -1.
 */
public class BasicToken implements IShortLivedToken {

	/**
	 * The token string.
	 */
	private final String token;


	public BasicToken(final String token) {
		this.token = token;
	}


	@Override
	public String getToken() {
		return token;
	}


	public long getExpires() {
		return -1;
	}


	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		// The raw token string appears unmasked in the toString output, so logging this object
		// logs the token.
		builder.append("token", token);
		return builder.toString();
	}
}
