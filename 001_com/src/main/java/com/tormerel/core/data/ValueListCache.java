/*
 * Keeps one cache of value lists, keyed by condition, for each search field configuration and
 * language. cacheFor creates the inner map and the cache on first use, checking again inside a
 * lock so that two callers get the same instance. invalidateAll empties every cache but keeps them
 * registered.
 */
package com.tormerel.core.data;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.LOOKUP_Config;
import com.tormerel.core.config.project.LOOKUP_DEF_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.language.Language;

import java.util.HashMap;

public class ValueListCache {
	
	private final HashMap<SEARCHFIELD_Config, HashMap<Language, Cache<Condition, ValueList>>> cachesByConfig = new HashMap<>();

	public Cache<Condition, ValueList> cacheFor(SEARCHFIELD_Config config) {
		HashMap<Language, Cache<Condition, ValueList>> userCache = cachesByConfig.get(config);
		if (userCache == null) synchronized (cachesByConfig) {
			userCache = cachesByConfig.get(config);
			if (userCache == null) {
				userCache = new HashMap<>();
				cachesByConfig.put(config, userCache);
			}
		}
		
		// A null language key is used unless some lookup or lookup definition configuration refers
		// to this field, so such fields share one cache for all languages. Otherwise the caller's
		// current language selects the cache.
		Language language = null;
		if (!Objects.isVoid(config.getReferers(LOOKUP_Config.class)) || !Objects.isVoid(config.getReferers(LOOKUP_DEF_Config.class)))
			language = Language.current();
		
		Cache<Condition, ValueList> cache = userCache.get(language);
		if (cache == null) synchronized (userCache) {
			cache = userCache.get(language);
			if (cache == null) {
				cache = new Cache<>("Values of " + config.toString() + (language == null ? "" : " in " + language.getName()), ValueList.class);
				userCache.put(language, cache);
			}
		}
		
		return cache;
		 
	}

	/**
	 * Only clears contents; later cacheFor calls return the same, now empty, cache objects.
	 */
	public void invalidateAll() {
		for (HashMap<Language, Cache<Condition, ValueList>> userCache : cachesByConfig.values()) {
			if (userCache == null) continue;
			for (Cache<Condition, ValueList> cache : userCache.values()) {
				if (cache == null) continue;
				cache.clear();
			}
		}
	}

}
