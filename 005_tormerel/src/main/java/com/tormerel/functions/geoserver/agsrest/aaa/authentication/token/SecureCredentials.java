/*
 * Marker subtype of Credentials; TokenProvider limits its request type to it.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

public interface SecureCredentials extends Credentials {
	
	// tagging interface
}
