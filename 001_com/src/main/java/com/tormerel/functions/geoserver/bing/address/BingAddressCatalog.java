package com.tormerel.functions.geoserver.bing.address;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureDescriptionCache;
import com.tormerel.functions.geoserver.bing.BingAddressSearch;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

/**
 * The feature descriptions of the addresses that one Bing search type found, keyed by the
 * formatted address, so that a found address can be shown and zoomed to later.
 */
public class BingAddressCatalog {

	private final BingAddressSearch search;

	private final FeatureDescriptionCache descriptions;

	/**
	 * Package-private, so catalogs are only created inside this package.
	 */
	BingAddressCatalog(final BingAddressSearch search) {
		this.search = search;
		// The cache is named after the search type, so each type has its own cache.
		this.descriptions = new FeatureDescriptionCache("Bing " + search.getName());
	}

	/**
	 * The key is the formatted address, as passed to addFeatureDescription.
	 */
	public boolean hasFeatureDescription(final String key) {
		return descriptions.hasFeatureDescription(key);
	}

	public FeatureDescription getFeatureDescription(final String key) {
		return descriptions.getFeatureDescription(key);
	}

	/**
	 * Adds the description of an address at the point, with the bounding box Bing gives for it.
	 */
	public void addFeatureDescription(final String key, final IPointCollSinglepoint point, final EnvelopeSyn envelope,
			final QueryGeometryMode query) {
		// The description records the search type name, the key and the query mode along with the
		// point and envelope.
		descriptions.putFeatureDescription(new BingAddressDescription(search.getName(), key, point, envelope, query));
	}

	@Override
	public String toString() {
		return "Bing address catalog (" + search.getName() + ")";
	}
}
