package com.tormerel.functions.geoserver.agsrest.token;

/**
 * OAuth related credentials.
 */
public interface OAuthCredentials extends ClientCredentials {

	/**
	 * Gets the client id.
	 * 
	 * @return The client id.
	 */
	String getClientId();

	/**
	 * @return The client secret
	 */
	String getClientSecret();

}
