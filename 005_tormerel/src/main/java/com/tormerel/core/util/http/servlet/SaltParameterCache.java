package com.tormerel.core.util.http.servlet;

import com.tormerel.core.util.Cache;

/**
 * A simple cache of SaltParameters.
 */
public class SaltParameterCache {
	/**
	 * A single static cache shared by the whole application, keyed by the salt value.
	 */
	private static Cache<Long, SaltParameter> cache = new Cache<>("HTTP (query string) - salt parameters",
			SaltParameter.class);

	private SaltParameterCache() {
	}

	/**
	 * Add a new salt to the cache.
	 * 
	 * @param s SaltParameter
	 */
	public static void put(SaltParameter s) {
		// Unlike the other methods, put is not synchronized.
		cache.put(Long.valueOf(s.getValue()), s);
	}

	/**
	 * Remove all salts from the cache
	 */
	public static synchronized void clear() {
		cache.clear();
	}

	/**
	 * @param s SaltParameter
	 * @return true if the cache holds the salt
	 */
	public static synchronized boolean contains(SaltParameter s) {
		// Salts with the same value count as the same entry.
		return cache.containsKey(Long.valueOf(s.getValue()));
	}

	/**
	 * 
	 * @return cache size
	 */
	public static synchronized int size() {
		return cache.size();
	}

}
