package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.comm.IToken;

import java.util.Date;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A token with an absolute expiry time in milliseconds; it counts as near expiry once less than
 * 10% of its starting lifetime is left.
 */
public class ExpiringToken extends BasicToken implements IToken {

	/**
	 * The percentage border below which a token may be considered as <i>about to expire</i> or not. If the
	 * remaining life time is below <code>remainingLifetime &lt; initialLifetime * REFRESH_FRACTION</code>
	 * , then the token <i>should be</i> renewed.
	 */
	private static final double REFRESH_FRACTION = 0.1;

	/**
	 * The referer.
	 */
	private final String referer;

	/**
	 * The expiring time stamp.
	 */
	private final long expiresAt;

	/**
	 * The date when the token expires.
	 */
	private final Date expiryDate;

	/**
	 * The life time the token had when it was created. Will stay constant during the entire
	 * life of the token.
	 */
	private final long initialLifetime;


	/**
	 * Constructor.
	 * 
	 * @param token
	 *            The token
	 * @param referer
	 *            The value to use as referer header.
	 * @param expiresAt
	 *            The time stamp in milliseconds when the token expires
	 */
	public ExpiringToken(final String token, final String referer, final long expiresAt) {
		super(token);
		this.referer = referer;
		this.expiresAt = expiresAt;
		expiryDate = new Date(expiresAt);
		// Must run after expiresAt is assigned. Taken once at construction; a token already
		// expired gets -1 here.
		initialLifetime = getRemainingLifetime();
	}


	@Override
	public String getReferer() {
		return referer;
	}


	@Override
	public long getExpires() {
		return expiresAt;
	}


	/**
	 * Get the time the token remains valid in milliseconds.
	 * 
	 * @return Milliseconds until the token loses its validity, or -1 if it has expired
	 */
	public long getRemainingLifetime() {
		final long current = System.currentTimeMillis();
		// At or past expiry the method returns -1, never 0.
		if (current < expiresAt) {
			return expiresAt - current;
		} else {
			/*
			 * The token has expired.
			 */
			return -1;
		}
	}


	/**
	 * Indicates whether the token is about to expire (soon).
	 * 
	 * @return <code>true</code> if the token may be considered <i>almost expired</i>, <code>false</code>
	 *         otherwise
	 * @see #REFRESH_FRACTION Check the relative fraction for which a token may be assumed to be nearly
	 *      expired.
	 */
	public boolean isNearExpiry() {
		// Example: a 60 minute token is near expiry below 6 minutes left. An expired token returns
		// -1, so it is near expiry whenever its initial lifetime is non-negative.
		return getRemainingLifetime() < (initialLifetime * REFRESH_FRACTION);
	}


	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append(super.toString());
		builder.append("referer", referer);
		builder.append("expires", expiryDate);
		return builder.toString();
	}

}
