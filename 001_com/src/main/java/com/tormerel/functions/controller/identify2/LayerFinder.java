/*
 * Picks the layer id that a multi-layer result is presented against. The analysis's first result
 * layer is preferred. If the analysis has no result layers, the first queried layer whose project
 * config has a QUERY section is used instead. The chosen id is then dropped if it matches a
 * queried layer that has no project configuration at all.
 */
package com.tormerel.functions.controller.identify2;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.features.FeatureMap;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.Optional;

class LayerFinder {

	private NettraceAnalysis<?> layer;
	private FeatureMap query;

	LayerFinder withLayer(NettraceAnalysis<?> layer) {
		this.layer = layer;
		return this;
	}

	LayerFinder withQuery(FeatureMap query) {
		this.query = query;
		return this;
	}

	/**
	 * Example: with no result layers and queried layers [A, B], where only B has a QUERY section,
	 * the result is B. If the first result layer is A and A has no project config, the result is
	 * empty.
	 */
	Optional<LayerId> findLayer() {
		if (layer == null) {
			return Optional.empty();
		}
		if (query == null) {
			return Optional.empty();
		}
		// A null here means the analysis has no result layers, and triggers the fallback search
		// over the queried layers.
		LayerId layerId = firstLayer(layer);
		if (layerId == null) {
			layerId = findQueryableLayer(layer, query);
		}
		if (isBlocked(layerId)) {
			return Optional.empty();
		}
		return layerId == null
			? Optional.empty()
			: Optional.of(layerId);
	}

	// the result is blocked when it is one of the queried layers without a layer configuration
	private boolean isBlocked(LayerId result) {
		Optional<MapServiceRest> mapService = getMapService(layer);
		if (!mapService.isPresent()) {
			return false;
		}
		for (LayerId layerId : query.getLayers()) {
			MapLayer<?> lookup = lookupGeoLayer(mapService.get(), layerId);
			LAYER_Config layerConfig = getLayerConfig(lookup);
			if (isUnconfiguredMatch(layerId, result, layerConfig)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the layer identifier of the result layer at index 0, or returns null when there are
	 * none.
	 */
	private static LayerId firstLayer(NettraceAnalysis<?> ntlayer) {
		if (ntlayer.getResultsLayer().isEmpty()) {
			return null;
		}
		return ntlayer.getResultsLayer().getLayer(0).getLayerIdentifier();
	}

	private static MapLayer<?> lookupGeoLayer(MapServiceRest mapService, LayerId layerId) {
		return (MapLayer<?>) mapService.findLayerById(layerId.toString());
	}

	/**
	 * Walks the layers in feature-map order and returns the first one configured with a QUERY
	 * section, or null when none is.
	 */
	private static LayerId findQueryableLayer(NettraceAnalysis<?> ntlayer, FeatureMap feature) {
		Optional<MapServiceRest> mapService = getMapService(ntlayer);
		if (!mapService.isPresent()) {
			return null;
		}
		for (LayerId layerId : feature.getLayers()) {
			MapLayer<?> lookup = lookupGeoLayer(mapService.get(), layerId);
			LAYER_Config cfg = getLayerConfig(lookup);
			boolean isQueryable = cfg != null && cfg.getQUERY() != null;
			if (isQueryable) {
				return layerId;
			}
		}
		return null;
	}

	private static Optional<MapServiceRest> getMapService(NettraceAnalysis<?> layer) {
		return Optional.of(layer.getMapService());
	}

	private static LAYER_Config getLayerConfig(MapLayer<?> lookup) {
		LayerMapping mapping = LayerMappingFactory.createMapping(lookup);
		if (mapping == null) {
			return null;
		}
		return ProjectSession.getCurrent().getProject().findLayerConfig(mapping.getRestLayer());
	}

	/**
	 * True only when the layer has no configuration and equals the candidate id.
	 */
	private static boolean isUnconfiguredMatch(LayerId look, LayerId result, LAYER_Config layerConfig) {
		return layerConfig == null
			&& look.equals(result);
	}
}
