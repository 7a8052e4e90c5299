package com.tormerel.functions.geoserver;

import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.functions.impl.style.SymbolRenderer;

/**
 * A {@code DelegatingFeatureSource} allows to easily add feature descriptions
 * caching mechanism to an {@link Symbolized}. It delegates all Symbolized methods
 * to the 'real', wrapped {@link Symbolized} and delegates all feature description
 * caching operations to a 'real' {@link FeatureDescriptionStore}.
 */
public class DelegatingFeatureSource implements LayerSource {

	/**
	 * The 'real', wrapped {@link Symbolized} that is responsible for performing
	 * the actual work (except feature description caching). 
	 */
	private final Symbolized featureSource;

	/**
	 * The 'real', wrapped {@link FeatureDescriptionStore} that is responsible for
	 * performing the description caching work.
	 */
	private final FeatureDescriptionStore descriptionCache;

	/**
	 * Creates a new {@code DelegatingFeatureSource}.
	 * 
	 * @param featureSource
	 * 			The 'real', wrapped {@link Symbolized} that is responsible for
	 * 			performing the actual work (except feature description caching).
	 * @param descriptionCache
	 * 			The 'real', wrapped {@link FeatureDescriptionStore} that is
	 * 			responsible for performing the description caching work.
	 */
	public DelegatingFeatureSource(final Symbolized featureSource, FeatureDescriptionStore descriptionCache) {
		// Both delegates are kept as given; every method forwards without a null check, so a null
		// delegate fails on first use.
		this.featureSource = featureSource;
		this.descriptionCache = descriptionCache;
	}

	@Override
	public boolean isSymbolized() {
		return featureSource.isSymbolized();
	}

	@Override
	public void setSelectionSymbology(final SELECTION_SYMBOLOGY_Config symbology) {
		featureSource.setSelectionSymbology(symbology);
	}

	@Override
	public SymbolRenderer<?, ?> getSymbology(final String identifier) {
		return featureSource.getSymbology(identifier);
	}

	/**
	 * Description calls go only to the store and symbology calls only to the wrapped source, so
	 * caching can be swapped without touching the source.
	 */
	@Override
	public FeatureDescription putFeatureDescription(FeatureDescription featureDescription) {
		return descriptionCache.putFeatureDescription(featureDescription);
	}

	@Override
	public FeatureDescription getFeatureDescription(String featureId) {
		return descriptionCache.getFeatureDescription(featureId);
	}

	@Override
	public boolean hasFeatureDescription(String key) {
		return descriptionCache.hasFeatureDescription(key);
	}

}
