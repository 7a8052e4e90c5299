/*
 * Keeps one lazily created shared registry that maps each registered cache to its own
 * CacheCleaner; register and unregister are synchronized on the registry.
 */
package com.tormerel.core.util;

import com.google.common.collect.MapMaker;

import java.util.Map;

/**
 * Keeps a {@link CacheCleaner} for each registered cache.
 */
class CacheCleanerRegistry {

	/**
	 * Guava weak keys compare caches by identity and let an entry vanish once its cache is
	 * otherwise unreachable.
	 */
	private Map<Cache<?, ?>, CacheCleaner> cleaners = newWeakMap();

	private static CacheCleanerRegistry instance;

	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new CacheCleanerRegistry();
		}
	}

	public static CacheCleanerRegistry getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	private CacheCleanerRegistry() {
		super();
	}

	private static Map<Cache<?, ?>, CacheCleaner> newWeakMap() {
		return new MapMaker().weakKeys().makeMap();
	}

	synchronized void register(Cache<?, ?> cache) {
		cleaners.put(cache, new CacheCleaner(cache));
	}

	public boolean isRegistered(Cache<?, ?> cache) {
		return cleaners.containsKey(cache);
	}

	synchronized void unregister(Cache<?, ?> cache) {
		if (!isRegistered(cache)) {
			return;
		}
		CacheCleaner cleaner = cleaners.get(cache);
		// The cleaner is cancelled before its entry is removed.
		cleaner.cancel();
		cleaners.remove(cache);
	}

}
