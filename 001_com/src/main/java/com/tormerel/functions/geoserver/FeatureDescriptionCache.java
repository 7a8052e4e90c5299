/*
 * Caches the feature descriptions of one named source in a Cache that is created on the first
 * non-null put and keyed by each description's getDescription() value. A put for a key already
 * held merges the new points and query into the cached entry instead of replacing it. Lookups
 * before that first put find nothing, and an entry reported as no longer in cache counts as
 * absent.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = CacheType.APPLI_SHORT, name = "common feature cache impl", weight = 20)
public class FeatureDescriptionCache implements FeatureDescriptionStore {

	/** The name of the source for which descriptions are cached. */
	private final String sourceName;

	/**
	 * The actual feature descriptions cache. May be null initially.
	 * Initialized on the first put.
	 */
	private Cache<String, FeatureDescription> cache;

	public FeatureDescriptionCache(String sourceName) {
		this.sourceName = sourceName;
		// Staying null until a put means a source that never stores a description never builds a
		// Cache.
		this.cache = null;
	}

	@Override
	public FeatureDescription getFeatureDescription(final String featureId) {
		if (cache != null) {
			return cache.get(featureId);
		}
		return null;
	}

	@Override
	public FeatureDescription putFeatureDescription(final FeatureDescription featureDescription) {
		// A null description is ignored, and no cache is created for it.
		if (featureDescription == null) {
			return null;
		}

		if (cache == null) {
			cache = new Cache<>("feature descriptions (feature source: " + sourceName + ")", FeatureDescription.class);
		}

		// The key is the description text, not a feature id. On a duplicate key the first stored
		// instance is kept and updated through applyQuery, so the caller gets back that cached
		// object rather than the one it passed.
		if (hasFeatureDescription(featureDescription.getDescription())) {
			final FeatureDescription cached = cache.get(featureDescription.getDescription());
			cached.applyQuery(featureDescription.getPoints(), featureDescription.getQuery());
			return cached;
		}

		return cache.put(featureDescription.getDescription(), featureDescription);
	}

	@Override
	public boolean hasFeatureDescription(final String key) {
		try {
			return cache != null && cache.get(key) != null;
		}

		catch (final UncheckedException e) {
			// Only the no-more-in-cache code is turned into a logged failover and a false result;
			// any other UncheckedException reaches the caller.
			if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
				ThrowableUtil.create("Feature " + key + " not cached anymore in " + toString(), e, LOG_ERROR_CODE.FAILOVER)
						.log();
				return false;
			} else {
				throw e;
			}
		}
	}

	@Override
	public void finalize() {
		// Before the first put there is nothing to clear.
		if (cache != null) {
			cache.clear();
		}
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("cachedFeatureDescriptions", cache);
		return builder.toString();
	}

}
