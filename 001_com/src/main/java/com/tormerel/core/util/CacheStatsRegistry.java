package com.tormerel.core.util;

import com.google.common.collect.MapMaker;

import java.util.Arrays;
import java.util.Map;

public class CacheStatsRegistry {

	private static CacheStatsRegistry instance;

	/**
	 * Weak String keys compare by identity, so a lookup finds an entry only with the same String
	 * instance it was stored under.
	 */
	private Map<String, CacheInfo> stats = newWeakMap();

	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new CacheStatsRegistry();
		}
	}

	public static CacheStatsRegistry getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	private CacheStatsRegistry() {
		// Singleton
	}

	private static Map<String, CacheInfo> newWeakMap() {
		return new MapMaker().weakKeys().makeMap();
	}

	public CacheInfo[] getAllStats() {
		CacheInfo[] statsArray = stats.values().toArray(new CacheInfo[0]);
		// Sorting uses CacheInfo.compareTo, so the result is ordered by name.
		Arrays.sort(statsArray);
		return statsArray;
	}

	/**
	 * Records the entry count of the given cache in the info registered under the given name.
	 */
	void recordCount(int size, String cacheName, Cache<?, ?> cache) {
		CacheInfo stat = getOrCreateStats(cacheName);

		// The size field is set to the cache's retention timeout, not to a byte or entry count.
		stat.setSize(cache.getRetention().getTimeout());
		stat.updateCount(size, cache);
	}

	/**
	 * Get or, if it does not exist, creates a new cache info.
	 *
	 * @param cacheName
	 *            the name of the cache
	 * @return the info
	 */
	private CacheInfo getOrCreateStats(String cacheName) {
		CacheInfo stat = stats.get(cacheName);
		if (stat == null) {
			// Double-checked creation: a second lookup under the lock stops two threads from each
			// creating an info for the same name.
			synchronized (stats) {
				stat = stats.get(cacheName);
				if (stat == null) {
					stat = new CacheInfo(cacheName);
					stats.put(cacheName, stat);
				}
			}
		}
		return stat;
	}

}
