/*
 * Holds one subsession's attributes, split by id: ids whose enum constant carries @Cached go to a
 * Cache named after the session identifier, and the rest go to a concurrent map. store, get and
 * remove route with the same isCached check, so an attribute is read and removed in the store it
 * was written to.
 */
package com.tormerel.core.sessionmanagement.subsession;

import com.google.common.collect.MapMaker;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.util.Cache;

import java.util.Map;

import org.apache.commons.lang3.Validate;

class AttributeStore {

	private Map<SessionAttribute.ID, SessionAttribute> attributes = new MapMaker().makeMap();
	private Cache<SessionAttribute.ID, SessionAttribute> cache;

	AttributeStore(SessionContext sessionContext) {
		cache = new Cache<SessionAttribute.ID, SessionAttribute>( //
				"Attributes of the subsession " + sessionContext.getIdentifier(), SessionAttribute.class);
	}

	public void store(SessionAttribute sa) {
		Validate.notNull(sa, "Session attribute must not be null!");
		// For example, WFS_DISPLAY is annotated and goes to the cache, while PROJECT goes to the
		// map.
		if (sa.getId().isCached()) {
			cache.put(sa.getId(), sa);
		}
		else {
			attributes.put(sa.getId(), sa);
		}
	}

	public SessionAttribute get(SessionAttribute.ID id) {
		return id.isCached() ? cache.get(id) : attributes.get(id);
	}

	public SessionAttribute remove(SessionAttribute.ID id) {
		// A null id yields null here instead of failing in isCached.
		if (id == null) {
			return null;
		}
		return id.isCached() ? cache.remove(id) : attributes.remove(id);
	}

	void clear() {
		attributes.clear();
		cache.clear();
	}

	public boolean isEmpty() {
		return cache.isEmpty() && attributes.isEmpty();
	}

	@Override
	protected void finalize() throws Throwable {
		clear();
		super.finalize();
	}
}
