package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.Cache;

/**
 * Static holder of salt values keyed by their long value, so a salt added once stays known until
 * the cache is cleared.
 */
public class QueryStringSaltCache {

	private static Cache<Long, SaltValue> cache;

	static {
		cache = new Cache<Long, SaltValue>("HTTP (query string) - salt parameters", SaltValue.class);
	}

	private QueryStringSaltCache() {
		super();
	}

	/**
	 * Adds a new salt value to the cache.
	 *
	 * @param saltValue the new salt
	 */
	public static void addSalt(SaltValue saltValue) {
		// Not synchronized, unlike the other accessors; a second salt with the same value replaces
		// the first.
		cache.put(saltValue.getValue(), saltValue);
	}

	/**
	 * Clears the cache.
	 */
	public static synchronized void clearCache() {
		cache.clear();
	}

	/**
	 * Checks if a salt value is contained in the cache.
	 *
	 * @param saltValue the salt value to check
	 */
	public static synchronized boolean containsSalt(SaltValue saltValue) {
		// Only the key is compared, so any SaltValue with an equal value counts as contained.
		return cache.containsKey(saltValue.getValue());
	}

	/**
	 * Returns the size of the cache.
	 *
	 * @return the size of the cache
	 */
	public static synchronized int size() {
		return cache.size();
	}

}
