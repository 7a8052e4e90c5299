/*
 * Presents a Geolocator as a non-map layer keyed by the provider's identifier field, with that
 * provider as the delegate.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.functions.lookup.NonMapLayer;
import com.tormerel.functions.lookup.SelectableResource;

public class GeolocatorSource extends NonMapLayer {

	private final Geolocator provider;

	public GeolocatorSource(Geolocator provider) {
		// The layer key is read from the provider, so the provider must not be null.
		super(provider.getIdentifierField().key());
		this.provider = provider;
	}

	public Geolocator findGeometryDelegate() {
		return this.provider;
	}

	@Override
	public SelectableResource getDelegate() {
		return findGeometryDelegate();
	}

}
