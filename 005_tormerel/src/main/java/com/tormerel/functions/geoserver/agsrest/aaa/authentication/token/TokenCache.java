/*
 * Keeps one expiring token per credentials key and drops expired entries whenever the cache is
 * read. Every access synchronizes on the map itself, so evictExpired can be called from inside
 * size and get, which already hold that lock.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import java.util.HashMap;
import java.util.Map;

public class TokenCache<T extends Credentials> {

	// ---------------------------------------------------------------------------

	private final Map<T, ExpiringToken> cache;

	// -----------------------------------------------------------------------

	public TokenCache() {
		this.cache = new HashMap<>();
	}

	// ---------------------------------------------------------------------------

	protected void evictExpired() {
		synchronized (cache) {
			Map<T, ExpiringToken> purgedCache = new HashMap<>();
			for (Map.Entry<T, ExpiringToken> entry : cache.entrySet()) {
				// getRemainingLifetime returns -1 at or past expiry, so only unexpired tokens pass
				// this check and are kept.
				if (entry.getValue().getRemainingLifetime() > 0) {
					purgedCache.put(entry.getKey(), entry.getValue());
				}
			}
			// The map is emptied and refilled rather than replaced, so the object that every
			// method locks on stays the same.
			cache.clear();
			cache.putAll(purgedCache);
		}
	}

	protected int size() {
		synchronized (cache) {
			// Java monitors are reentrant, so evictExpired can take the lock this method already
			// holds.
			evictExpired();
			return cache.size();
		}
	}

	// ---------------------------------------------------------------------------

	public void put(T key, ExpiringToken token) {
		synchronized (cache) {
			// A later put with an equal key replaces the earlier token. Keys are compared with the
			// credentials' equals and hashCode.
			cache.put(key, token);
		}
	}

	// returns the unexpired token cached for the key, or null if there is none
	public ExpiringToken get(T key) {
		synchronized (cache) {
			evictExpired();
			ExpiringToken token = cache.get(key);
			return token;
		}
	}

	// -----------------------------------------------------------------------
}
