package com.tormerel.functions.geoserver.agsrest.token;

/**
 * Pairs credentials with the generator that turns them into tokens.
 */
public interface CredentialsProvider {

	/**
	 * Get the token generator.
	 * 
	 * @return The token generator
	 */
	TokenGenerator getTokenGenerator();

	/**
	 * Get the credentials of this provider.
	 * 
	 * @return A credential object
	 */
	Credentials getCredentials();
}
