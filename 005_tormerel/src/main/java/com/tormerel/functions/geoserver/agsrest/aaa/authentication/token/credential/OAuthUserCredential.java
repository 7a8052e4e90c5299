/*
 * Carries a user name and password for an OAuth client, stored beside a named user credential
 * whose user is the client id and whose secret is empty. The two strings are exposed through the
 * OAuthClientToken accessors, and equality needs the same class, equal base fields and an equal,
 * non-null user name and password.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthClientToken;

/**
 * An OAuth credential for a client id, with a user name and a password.
 */
public class OAuthUserCredential extends NamedUserCredential implements OAuthClientToken {

	private final String username;
	private final String password;

	public OAuthUserCredential(final String clientId, final String username, final String password) {
		super(clientId, Secret.empty());
		this.username = username;
		this.password = password;
	}

	@Override
	public String getClientId() {
		return username;
	}

	@Override
	public String getClientSecret() {
		return password;
	}

	@Override
	public int hashCode() {
		// Constant hash, consistent with equals for any pair of instances.
		return -1;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != this.getClass()) {
			return false;
		}
		final OAuthUserCredential c = (OAuthUserCredential) obj;
		if (super.equals(c) &&
				(username != null && c.username != null) &&
				(password != null && c.password != null)) {
			return this.username.equals(c.username) &&
					this.password.equals(c.password);

		}
		return false;
	}
}
