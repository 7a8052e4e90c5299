/*
 * Source of tokens. createRequest turns plain credentials into the provider's secure request type,
 * and the typed requestToken overload then exchanges that request for an expiring token.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.core.util.UncheckedException;

public interface TokenProvider<T extends SecureCredentials> {
	
	boolean isEnabled();
	
	ExpiringToken requestToken( T tokenRequest) throws UncheckedException;
	
	SimpleToken requestToken( Credentials userCredentials)
			throws UncheckedException;

	T createRequest(Credentials userCredentials);
}
