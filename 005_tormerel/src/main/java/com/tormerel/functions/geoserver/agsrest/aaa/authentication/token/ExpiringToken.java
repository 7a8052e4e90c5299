/*
 * Wraps a token string with a referer and an absolute expiry time in epoch milliseconds, and
 * reports how much lifetime is left. The lifetime measured at construction is kept so that
 * isNearExpiry can compare the current remainder against a fraction of it.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.IToken;

import java.util.Date;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ExpiringToken extends SimpleToken implements IToken {
	
	/**
	 * Fraction of the initial lifetime below which a token counts as near expiry.
	 */
	private static final double RENEWAL_RATIO = 0.1;

	// ---------------------------------------------------------------------------
	
	private final String referer;

	private final long expires;
	private final long initialLifetime;
	private final Date expiresDate;

	// -----------------------------------------------------------------------

	public ExpiringToken(String token, String referer, long expires) {
		super(token);
		this.referer = referer;
		this.expires = expires;
		this.expiresDate = new Date(expires);
		// Must run after expires is set, because getRemainingLifetime reads it. A token that has
		// already expired gets an initial lifetime of -1.
		initialLifetime = getRemainingLifetime();
	}

	// ---------------------------------------------------------------------------
	
	@Override
	public String getReferer() {
		return referer;
	}

	@Override
	public long getExpires() {
		return expires;
	}
	
	// ---------------------------------------------------------------------------

	public long getRemainingLifetime() {
		final long now = System.currentTimeMillis();
		// Returns -1 rather than zero or a negative difference once the expiry time is reached, so
		// any result above zero means the token is still valid.
		return now < expires ? (expires - now) : -1;
	}

	public boolean isNearExpiry() {
		// Example: a token issued with 3,600,000 ms left counts as near expiry once fewer than
		// 360,000 ms remain. An expired token gives -1 < -0.1, which is true.
		return getRemainingLifetime() < (initialLifetime * RENEWAL_RATIO);
	}

	// ---------------------------------------------------------------------------
	
	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		tsb.append(super.toString());
		tsb.append("referer", this.referer);
		tsb.append("expires", this.expiresDate);
		return tsb.toString();
	}
	
	// -----------------------------------------------------------------------
}
