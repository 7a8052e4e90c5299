package com.tormerel.functions.geoserver.agsrest.token;

/**
 * Service credentials for a refresh token request, identified by client id.
 */
public interface PasswordCredentials extends ServiceCredentials {

	/**
	 * @return The refresh token passed to the token request.
	 */
	String getRefreshToken();


	/**
	 * @return The client id.
	 */
	public String getClientId();
}
