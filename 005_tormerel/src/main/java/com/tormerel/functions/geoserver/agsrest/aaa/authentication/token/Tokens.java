/*
 * Static helpers that get a token for a service connection or adapter by resolving the token
 * provider and the credentials from the connection. getToken lets the provider turn the
 * credentials into its own request type before requesting. getTokenWithReferer instead builds a
 * user credential with the caller's referer. Both methods wrap any failure, and the message names
 * the connection.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.CredentialResolver;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential.UserCredential;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.TokenAuthorityResolver;

public class Tokens {

	private Tokens() {
		super();
	}
	
	public static IToken createEmptyToken() {
		// An already-expired placeholder with an empty token and referer and an expiry of -1.
		// getRemainingLifetime returns -1 for it, and isNearExpiry returns true.
		return new ExpiringToken("", "", -1);
	}
	
	public static IToken getToken(GeoServerResource<?> serviceConnection) throws UncheckedException {
		try {
			return fetchToken(
					TokenAuthorityResolver.fromServiceConnection(serviceConnection), 
				    CredentialResolver.resolve(serviceConnection)
						);
		} catch (Exception e) {
			throw ThrowableUtil.wrap(String.format("FAILED :: get token for service connection %s", serviceConnection), e);
		}
	}
	
	/**
	 * The type parameter links the request made by createRequest to the same provider's typed
	 * requestToken, so the expiring-token overload is called.
	 */
	private static <T extends SecureCredentials> IToken fetchToken(TokenProvider<T> provider, Credentials userCredentials) {
		T request =  provider.createRequest(userCredentials);
		IToken token = provider.requestToken(request);
		return token;
	}
	
	// requests a token for the connection's credentials with the given referer
	public static IToken getTokenWithReferer(GeoServerResource<?> serviceConnection, String referer) {
		try {
			// The provider is used as a raw type, so the request below is not checked against its
			// credential type at compile time.
			TokenProvider provider = TokenAuthorityResolver.fromServiceConnection(serviceConnection);
			Credentials credentials = CredentialResolver.resolve(serviceConnection);
			// Only the username and password of the resolved credentials are kept, and the referer
			// argument is added to them.
			IToken token = provider.requestToken(new UserCredential(credentials.getUsername(), credentials.getPassword(), referer));
			return token;
		} catch (Exception e) {
			throw ThrowableUtil.wrap(String.format("FAILED :: get token for service connection %s", serviceConnection), e);
		}
	}

	public static IToken getToken(Service2<?> serviceAdapter) {
		return getToken(serviceAdapter.getServiceConnection());
	}
	
	

	
}
