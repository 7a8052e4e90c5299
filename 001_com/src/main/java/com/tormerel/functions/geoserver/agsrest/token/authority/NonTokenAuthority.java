/*
 * Token generator for servers that need no token. isEnabled reports false and both createToken
 * overloads throw an UncheckedException. Credentials are still mapped to ReferrerCredential, so
 * toSubject can build a subject from username and password.
 */
package com.tormerel.functions.geoserver.agsrest.token.authority;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.token.BasicToken;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.token.ProvidedUserCredentials;
import com.tormerel.functions.geoserver.agsrest.token.TokenGenerator;
import com.tormerel.functions.geoserver.agsrest.token.credentials.ReferrerCredential;

public class NonTokenAuthority implements TokenGenerator<ProvidedUserCredentials> {

	@Override
	public boolean isEnabled() {
		// False marks the server as not token based.
		return false;
	}

	@Override
	public ProvidedUserCredentials toSubject(Credentials credentials) {
		return toClientInfo(credentials);
	}

	@Override
	public ExpiringToken createToken(ProvidedUserCredentials credentials)
			throws UncheckedException {
		// Reached only when a caller asks for a token despite isEnabled returning false.
		throw UncheckedException.ni(
				"TokenAuthorityNotTokenBased should never need to provide a token"
		);
	}

	@Override
	public BasicToken createToken(Credentials credentials) {
		throw UncheckedException.ni(
				"TokenAuthorityNotTokenBased should never need to provide a token"
		);
	}

	public ProvidedUserCredentials toClientInfo(Credentials credentials) {
		return new ReferrerCredential(credentials.getUsername(), credentials.getPassword());
	}

}
