/*
 * Pairs a token provider with the credentials it should use.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

public interface TokenContext {
	
	TokenProvider<?> getProvider();
	
	Credentials getCredentials(); 
}
