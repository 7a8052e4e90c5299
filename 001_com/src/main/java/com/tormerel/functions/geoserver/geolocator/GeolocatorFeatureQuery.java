/*
 * Exposes a configured geolocator as a dataset column that is neither single-valued, multi-valued
 * nor queryable. Each call to getLocator resolves the geolocator service named in the
 * configuration through ServiceDispatcher and throws any error stored on the resolved resource.
 * The resource's state serves as the selectable source and backs each new GeolocatorSource.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.GeolocatorDatasetParameterWrapper;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.impl.AbstractDatasetColumn;
import com.tormerel.functions.impl.DelegatingLayer;
import com.tormerel.functions.lookup.SelectableResource;

public class GeolocatorFeatureQuery extends AbstractDatasetColumn {

	public GeolocatorFeatureQuery(GEOLOCATOR_Config config) {
		super(new GeolocatorDatasetParameterWrapper(config));
	}

	public GEOLOCATOR_Config getParameterWrapper() {
		// Casts the dataset config held by the base class, which was built from the wrapper given
		// to super.
		return (GEOLOCATOR_Config) getDatasetConfig();
	}

	@Override
	public String getLayerIdentifier() {
		return getLayer().getName();
	}

	@Override
	public String getIdentifier() {
		return "user feature type query geolocator";
	}

	@Override
	public boolean isSingleValued() {
		return false;
	}

	@Override
	public boolean isMultiValued() {
		return false;
	}

	protected Geolocator createProvider() {
		// Resolves the service anew on each call, so it can throw the resource's stored error.
		return getLocator().getState();
	}

	public GeolocatorResource getLocator() {
		// The lookup key is a GeolocatorService built from the configured service value.
		GeolocatorResource resource = (GeolocatorResource) ServiceDispatcher.INSTANCE.resolveService(new GeolocatorService(((GEOLOCATOR_Config) getDatasetConfig()).getGEOLOCATOR_SERVICE()));
		UncheckedException error = resource.getError();
		// A resolved resource carrying an error is never returned; the error is thrown unchecked
		// instead.
		if (error != null) throw error;
		return resource;
	}

	protected GeolocatorSource newSource(String name) {
		// The name is ignored; every source wraps the locator's current state.
		return new GeolocatorSource(getLocator().getState());
	}

	@Override
	public boolean isQueryable() {
		return false;
	}

	@Override
	public ConfigParameter getConfig4() {
		return getParameterWrapper();
	}

	@Override
	protected DelegatingLayer createPrimaryField(String path) {
		return newSource(path);
	}

	@Override
	protected SelectableResource getSource() {
		return createProvider();
	}
}
