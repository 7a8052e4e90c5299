/*
 * Supplies credentials that may be absent, wrapped in an Optional.
 */
package com.tormerel.core.util.net.authenticator;

import com.tormerel.core.auth.credentials.Credentials;

import java.util.Optional;

public interface CredentialsSupplier {
	public Optional<Credentials> getCredentials();
}
