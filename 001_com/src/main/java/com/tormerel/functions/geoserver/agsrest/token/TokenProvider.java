package com.tormerel.functions.geoserver.agsrest.token;

/**
 * Reports a token status and which statuses an implementation can handle.
 */
public interface TokenProvider {

	/**
	 * Get the current token status.
	 * 
	 * @return The token status object
	 */
	TokenStatus getTokenStatus();

	/**
	 * Indicates whether the given token status is supported.
	 * 
	 * @param status The token status
	 * @return <code>true</code> if the token status is supported, <code>false</code> otherwise
	 */
	boolean supportsStatus(TokenStatus status);

}
