/*
 * Orders layers by where their ConfigParameter appears in the project configuration. Layer configs
 * come first, then feature types, then geolocators with reverse geocoding enabled, then layers
 * without a parameter. Layers whose parameter is disabled, or appears in none of those lists, are
 * dropped.
 */
package com.tormerel.functions.layers.grouping;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.GEOLOCATORS_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.functions.impl.LayerContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ParameterLayerMatcher {

	/**
	 * The list is only read, never modified.
	 */
	private final List<? extends LayerContract> layers;

	ParameterLayerMatcher(List<? extends LayerContract> layers) {
		this.layers = layers;
	}

	@SuppressWarnings("rawtypes")
	List<LayerContract<?>> partitionByParameter() {
		List<LayerContract<?>> unconfiguredLayers = new ArrayList<>();
		Map<ConfigParameter, LayerContract<?>> layersByParameter = new HashMap<>();

		for (LayerContract layer : layers) {
			ConfigParameter parameter = layer.getConfig4();
			if (parameter == null) {
				unconfiguredLayers.add(layer);
			} else {
				if (!parameter.isDisabled()) {
					layersByParameter.put(parameter, layer);
				}
			}
		}

		Project project = ProjectSession.getCurrent().getProject();
		List<LayerContract<?>> result = new ArrayList<>();

		// The three calls share layersByParameter and remove what they match. A parameter found in
		// several lists is placed by the first list only.
		result.addAll(matchParametersToLayers(project.getLayerConfigs(), layersByParameter));
		result.addAll(matchParametersToLayers(project.getFeatureTypes(), layersByParameter));
		result.addAll(matchParametersToLayers(findReverseGeocodingLocators(project), layersByParameter));
		// Layers without a parameter keep their input order and always come last.
		result.addAll(unconfiguredLayers);
		return result;
	}

	private static List<GEOLOCATOR_Config> findReverseGeocodingLocators(Project project) {
		List<GEOLOCATOR_Config> reverseGeocodingParametrs = new ArrayList<>();
		GEOLOCATORS_Config locators = project.getConfig(GEOLOCATORS_Config.class);
		if (locators != null) {
			for (GEOLOCATOR_Config search : locators.getGEOLOCATORS()) {
				if (search.isUse_ReverseGeocoding()) {
					reverseGeocodingParametrs.add(search);
				}
			}
		}

		return reverseGeocodingParametrs;
	}


	/**
	 * The output follows the order of parameters, not the order of the input layers.
	 */
	private static List<LayerContract<?>> matchParametersToLayers(List<? extends ConfigParameter> parameters, Map<ConfigParameter, LayerContract<?>> layers) {
		List<LayerContract<?>> matched = new ArrayList<>();

		// select layers with matching parameter and consume them so other parameters will not match them
		for (ConfigParameter parameter : parameters) {
			LayerContract<?> layer = layers.remove(parameter);
			if (layer != null) {
				matched.add(layer);
			}
		}

		return matched;
	}
}
