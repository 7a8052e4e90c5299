package com.tormerel.functions.geoserver.agsrest.token;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of tokens keyed by credentials; all access synchronizes on the map, so keys rely on the
 * equals and hashCode of the credentials type.
 */
public class TokenCache<T extends Credentials> {

	private final Map<T, ExpiringToken> tokens;

	public TokenCache() {
		this.tokens = new HashMap<>();
	}

	/**
	 * Evict any expired tokens
	 */
	protected void evictExpired() {
		// Rebuilds the map keeping only entries with remaining lifetime above zero; a token at
		// exactly zero counts as expired.
		synchronized (tokens) {
			final Map<T, ExpiringToken> stillValid = new HashMap<>();
			for (Map.Entry<T, ExpiringToken> entry : tokens.entrySet()) {
				if (entry.getValue().getRemainingLifetime() > 0) {
					stillValid.put(entry.getKey(), entry.getValue());
				}
			}
			tokens.clear();
			tokens.putAll(stillValid);
		}
	}

	/**
	 * Gets the number of (valid) tokens in the cache
	 *
	 * @return the number of valid tokens in the cache
	 */
	protected int size() {
		synchronized (tokens) {
			// Evicting before counting means the size reflects only unexpired tokens; the nested
			// lock on the same map is reentrant.
			evictExpired();
			return tokens.size();
		}
	}

	/**
	 * Put an expiring token into the cache associated with the given credentials
	 *
	 * @param credentials the credentials to store the token
	 * @param token       the token to cache
	 */
	public void put(final T credentials, final ExpiringToken token) {
		synchronized (tokens) {
			tokens.put(credentials, token);
		}
	}

	/**
	 * Retrieve the associated token for the given credentials from the cache.
	 *
	 * @param credentials the credentials connected to the token
	 * @return the @ExpiringToken connected to the given credentials (null if not found)
	 */
	public ExpiringToken get(final T credentials) {
		synchronized (tokens) {
			// Expired entries are dropped first, so a caller gets null rather than a dead token.
			evictExpired();
			return tokens.get(credentials);
		}
	}

}
