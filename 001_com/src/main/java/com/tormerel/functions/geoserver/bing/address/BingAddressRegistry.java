package com.tormerel.functions.geoserver.bing.address;

import com.tormerel.functions.geoserver.bing.BingAddressSearch;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds one catalog of found addresses per Bing search type, for the whole application.
 */
public final class BingAddressRegistry {

	private static final BingAddressRegistry INSTANCE = new BingAddressRegistry();

	/**
	 * EnumMap is not thread-safe; every access goes through the synchronized getCatalog.
	 */
	private final Map<BingAddressSearch, BingAddressCatalog> catalogs = new EnumMap<>(BingAddressSearch.class);

	private BingAddressRegistry() {
	}

	public static BingAddressRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * The catalog of the search type, created on first use; null for no search type.
	 */
	public synchronized BingAddressCatalog getCatalog(final BingAddressSearch search) {
		if (search == null) {
			return null;
		}
		// Under the lock, each search type gets exactly one catalog, even with concurrent first
		// callers.
		return catalogs.computeIfAbsent(search, BingAddressCatalog::new);
	}
}
