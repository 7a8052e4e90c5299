package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.core.util.UncheckedException;

/**
 * Produces tokens for one subject type T; toSubject maps generic credentials to T before
 * createToken(T) is called.
 */
public interface TokenGenerator<T extends AuthorizedCredentials> {

	/**
	 * Indicates whether token generation is enabled for this generator.
	 * 
	 * @return <code>true</code> if enabled, <code>false</code> otherwise
	 */
	boolean isEnabled();

	/**
	 * Generate a new (expiring) token for the supplied subject.
	 * 
	 * @param subject
	 *            The login type specific subject object
	 * @return The expiring token
	 * @throws UncheckedException
	 *             If the token generation fails for any reason
	 */
	ExpiringToken createToken(T subject) throws UncheckedException;

	/**
	 * Generates a short-lived token from the given credentials.
	 * 
	 * @param credentials
	 *            The credentials that identify a user
	 * @return A short-lived token
	 * @throws UncheckedException
	 *             If no token can be generated with the given credentials
	 */
	BasicToken createToken(Credentials credentials) throws UncheckedException;

	/**
	 * Converts the given credentials to the authority's user representation.
	 * 
	 * @param credentials
	 *            A set of credentials which potentially represent an authorization subject
	 * @return A user for the given credentials
	 */
	T toSubject(Credentials credentials);

}
