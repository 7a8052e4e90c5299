/*
 * Stores FeatureDescription objects and looks them up by key.
 */
package com.tormerel.functions.geoserver;

public interface FeatureDescriptionStore {
	FeatureDescription putFeatureDescription(FeatureDescription value);
	FeatureDescription getFeatureDescription(String cacheKey);
	boolean hasFeatureDescription(String key);
}
