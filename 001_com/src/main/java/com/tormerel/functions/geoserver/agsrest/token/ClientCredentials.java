package com.tormerel.functions.geoserver.agsrest.token;

/**
 * Service credentials carrying an OAuth authorization code and its redirect URI.
 */
public interface ClientCredentials extends ServiceCredentials {

	/**
	 * Get the authentication code.
	 * 
	 * @return The authentication code
	 */
	String getAuthCode();


	/**
	 * Get the URI to redirect to after OAuth login.
	 * 
	 * @return The redirect URI
	 */
	String getRedirectUri();
}
