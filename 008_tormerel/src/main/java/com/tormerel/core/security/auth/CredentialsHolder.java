package com.tormerel.core.security.auth;

import com.tormerel.core.util.ThrowableUtil;

/**
 * Interface used by classes which implement the {@link CredentialsSource} interface in a function
 * which requires a valid {@link Credentials} instance.
 */
public interface CredentialsHolder extends CredentialsSource {

	/**
	 * Gets the {@link Credentials}. Fails if no {@link Credentials} is available.
	 *
	 * @return the {@link Credentials}
	 * @throws RuntimeException if none is available
	 * @see #optCredentials()
	 */
	default Credentials getCredentials() {
		// Builds the exception lazily and only when optCredentials is empty. The message includes
		// this instance's toString.
		return optCredentials() //
				.orElseThrow(
						() -> ThrowableUtil.createException("failed to get credentials in a type that is required to provide a valid credentials instance  (" + this + ')', null));
	}
}
