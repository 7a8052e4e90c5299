package com.tormerel.core.security.auth;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The secret that the program shares with the holders of its replay tokens: a client proves that
 * it may replay a token with the hash of the token together with this secret. The secret is drawn
 * at random once a program run and is never stored or sent, so it is known only to the parts of
 * this program that ask the provider for it.
 */
public final class SharedSecretProvider {

	private static final int SECRET_LENGTH_BYTES = 32;

	/**
	 * Created eagerly when the class is initialised, so the secret is fixed before the first call
	 * and is the same for all callers in this class loader.
	 */
	private static final SharedSecretProvider INSTANCE = new SharedSecretProvider();

	private final String secret;

	private SharedSecretProvider() {
		final byte[] bytes = new byte[SECRET_LENGTH_BYTES];
		new SecureRandom().nextBytes(bytes);
		// 32 random bytes give a 43-character URL-safe Base64 string without '=' padding.
		this.secret = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	public static SharedSecretProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the shared secret of this program run
	 */
	public String getSecret() {
		return secret;
	}
}
