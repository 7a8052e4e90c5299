/*
 * Keeps a three-valued negotiated flag (true, false or null for unknown) per service identifier
 * inside a NegotiatedStates object, found through a StateCache named by a key built from the
 * service's lowercased key source. When that cache does not exist yet, an empty NegotiatedStates
 * is created and stored before it is used. load and save work on the service identifier. clear
 * removes the entries for every version key the service reports, both from getVersionList and from
 * its negotiation state's version array.
 */
package com.tormerel.functions.geoserver.ogc.negotiation;

import com.google.inject.Singleton;
import com.tormerel.core.util.net.keys.UrlKeys;
import com.tormerel.functions.geoserver.ogc.OgcService;
import com.tormerel.functions.geoserver.ogc.capabilities.ServiceVersion;

import java.util.Locale;
import java.util.Optional;
import java.util.function.Consumer;

@Singleton
public class CachedNegotiationStateStore
				implements NegotiationStateStore {

	@Override
	public Boolean load(OgcService<?> service) {
		// A null from getNegotiatedState also ends up as null, because Optional.map turns a null
		// result into an empty Optional.
		return Optional.ofNullable(
						cacheFor(service))
						.map(state -> state.getNegotiatedState(service.getIdentifier()))
						.orElseGet(() -> null);
	}

	@Override
	public void save(OgcService<?> service, Boolean negotiated) {
		Optional.ofNullable(
						cacheFor(service))
						.ifPresent(state -> state.setNegotiatedState(service.getIdentifier(), negotiated));
	}

	@Override
	public void clear(OgcService<?> service) {
		Optional.ofNullable(
						cacheFor(service))
						.ifPresent(cacheUpdater(service));
	}

	/**
	 * Both version sources are cleared, so a version found in only one of them still loses its
	 * cached flag.
	 */
	private static Consumer<? super NegotiatedStates> cacheUpdater(OgcService<?> service) {
		return state -> {
			cacheEntries(state, service);
			cacheAllVersions(state, service);
		};
	}

	private static void cacheEntries(NegotiatedStates cache, OgcService<?> ogc) {
		for (ServiceVersion version : ogc.getVersionList())
			cache.clearNegotiatedState(ogc.getVersionKey(version));
	}

	private static void cacheAllVersions(NegotiatedStates cache, OgcService<?> ogc) {
		ServiceVersion[] versions = ogc.getState().getVersions();

		for (int i = 0; i < versions.length; i++)
			cache.clearNegotiatedState(ogc.getVersionKey(versions[i]));
	}

	private static NegotiatedStates cacheFor(OgcService<?> service) {
		String  filename     = cacheKey(service);
		StateCache stateCache   = new StateCache(filename);

		// A new StateCache handle is built on every call, so each load, save or clear looks the
		// cache up again by its key.
		return (stateCache.exists()) ? stateCache.get() : createCache(filename, stateCache);
	}

	private static String cacheKey(OgcService<?> service) {
		// Lowercasing with Locale.ENGLISH makes sources that differ only in letter case share one
		// cache, whatever the default locale is.
		return UrlKeys
						.INSTANCE.toKey(
						service.getKeySource().toLowerCase(Locale.ENGLISH)
		).asString();
	}

	private static NegotiatedStates createCache(String filename, StateCache stateCache) {
		NegotiatedStates cache = new NegotiatedStates(filename);
		stateCache.store(cache);
		return cache;
	}
}
