package com.tormerel.functions.geoserver.agsrest.token;

/**
 * Authorized credentials that also carry a token the user supplies.
 */
public interface ProvidedUserCredentials extends AuthorizedCredentials {
	/**
	 * Gets the user token.
	 * 
	 * @return User token
	 */
	String getUserToken();
}
