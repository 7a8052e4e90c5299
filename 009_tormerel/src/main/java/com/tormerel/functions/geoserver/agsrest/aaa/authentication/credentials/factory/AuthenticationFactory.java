package com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.factory;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.BasicAuthentication;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the credentials for requests to an ArcGIS server from a user name and password.
 */
public final class AuthenticationFactory {

	private AuthenticationFactory() {
	}

	/**
	 * The password is read here, so an encrypted password that can not be decrypted fails in the
	 * caller's thread (CryptoFailedException) and not later in the request to the server.
	 *
	 * @return the credentials of the user; empty without a user name (anonymous access)
	 */
	public static Optional<Authentication> create(final String username, final Password password) {
		// A blank name means anonymous access even when a password is given. The password is then
		// never read.
		if (StringUtils.isBlank(username)) {
			return Optional.empty();
		}
		// toString reads the password now, as the method comment requires. A null password gives
		// an empty one, so the credentials never hold null.
		return Optional.of(new BasicAuthentication(username, password != null ? new Password(password.toString()) : Password.empty()));
	}
}
