/*
 * Runs an identify over a nettrace analysis. For each layer id in the feature map, it resolves the
 * service layer and its project configuration and wraps them in a MapLayerQuery. It then queries
 * each distinct map service once, using only the queries that belong to that service. The merged
 * query-to-cursor map decides who writes the result: exactly one entry goes to SingleLayerResults,
 * and more go to MultiLayerResults together with a LayerFinder. withLayer and withQuery must be
 * called before identify. Afterwards, the analysis's representation model id is copied onto the
 * written result when both exist.
 */
package com.tormerel.functions.controller.identify2;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.GEONIS_NETTRACE_LAYER_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.maplayerquery.MapLayerQuery;
import com.tormerel.functions.impl.nettrace.features.FeatureMap;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.descriptions.TextureQuery;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Orchestrates an identify (nettrace) run: builds the per-layer query items,
 * runs the texture queries against the map service, and hands the resulting
 * cursors off to a results builder (single- vs multi-layer).
 */
public class IdentifyController {

	/**
	 * The analysis that supplies the map service, the result layers and the repmodel id; it is
	 * also handed on to the result writers and the layer finder.
	 */
	private NettraceAnalysis<?> layer;
	/**
	 * Layer ids with the feature ids to identify on each, read through getLayers and getFeatures.
	 */
	private FeatureMap query;

	public IdentifyController withLayer(NettraceAnalysis<?> layer) {
		this.layer = layer;
		return this;
	}

	public IdentifyController withQuery(FeatureMap query) {
		this.query = query;
		return this;
	}

	/**
	 * Does nothing at all when the client or analysis is null, or when the feature map is null or
	 * empty, so the response is left untouched.
	 */
	public void identify(RES_Client resClient) {
		if (resClient == null) {
			return;
		}
		if (layer == null) {
			return;
		}
		if (isQueryEmpty()) {
			return;
		}
		// One item per layer id, in getLayers order, even when no project configuration is found
		// for that layer.
		List<MapLayerQuery> mapLayerQuery = buildLayerItems();
		fillResults(mapLayerQuery, resClient);
	}

	private boolean isQueryEmpty() {
		return query == null || query.isEmpty();
	}

	private List<MapLayerQuery> buildLayerItems() {
		Optional<MapServiceRest> mapService = getMapService(layer);
		if (!mapService.isPresent()) {
			return new ArrayList<>();
		}
		List<MapLayerQuery> items = new ArrayList<>();
		for (LayerId layerId : query.getLayers()) {
			MapLayer<?> serviceLayer = lookupGeoLayer(mapService.get(), layerId);
			// A null config here is allowed and later selects the config-less MapLayerQuery
			// constructor in createItem.
			LAYER_Config layerConfig = getLayerConfig(serviceLayer);
			QUERYRESULT_Config queryResult = getQueryResultConfig(serviceLayer);
			List<NumericIdentifier> features = query.getFeatures(layerId);
			items.add(createItem(mapService.get(), serviceLayer, layerConfig, queryResult, features));
		}
		return items;
	}

	/**
	 * findLayerById takes the string form of the id, and its result is cast to MapLayer.
	 */
	private static MapLayer<?> lookupGeoLayer(MapServiceRest mapService, LayerId layerId) {
		return (MapLayer<?>) mapService.findLayerById(layerId.toString());
	}

	private static Optional<MapServiceRest> getMapService(NettraceAnalysis<?> layer) {
		return Optional.of(layer.getMapService());
	}

	/**
	 * Returns the query-result config only when the layer has a project config, its nettrace
	 * section references a query result, and DisplayTarget.RESULTS reports it as displayed.
	 * Otherwise it returns null, and it logs a debug line when the reference exists but is not
	 * displayed.
	 */
	private static QUERYRESULT_Config getQueryResultConfig(MapLayer<?> lookup) {
		LAYER_Config layerCfg = getLayerConfig(lookup);
		if (layerCfg == null) {
			return null;
		}
		GEONIS_NETTRACE_LAYER_Config nettraceCfg = layerCfg.getGEONIS_NETTRACE_LAYER();
		if (isNettraceMissing(nettraceCfg)) {
			return null;
		}
		QUERYRESULT_Config result = (QUERYRESULT_Config) nettraceCfg.getRef_Queryresult();
		if (isQueryResultUsable(result)) {
			return result;
		}
		if (Logs.FUNCTIONS_NETTRACE.isDebugEnabled()) {
			Logs.FUNCTIONS_NETTRACE.debug(
				DisplayTarget.RESULTS.describeRestriction(result, nettraceCfg.toString()));
		}
		return null;
	}

	/**
	 * Maps the service layer to its REST layer through LayerMappingFactory and looks that up in
	 * the current session's project; null when no mapping can be made.
	 */
	private static LAYER_Config getLayerConfig(MapLayer<?> lookup) {
		LayerMapping mapping = LayerMappingFactory.createMapping(lookup);
		if (mapping == null) {
			return null;
		}
		return ProjectSession.getCurrent().getProject().findLayerConfig(mapping.getRestLayer());
	}

	private static boolean isNettraceMissing(GEONIS_NETTRACE_LAYER_Config cfg) {
		return cfg == null || cfg.getRef_Queryresult() == null;
	}

	private static boolean isQueryResultUsable(QUERYRESULT_Config result) {
		return DisplayTarget.RESULTS.isDisplayedFor(result);
	}

	/**
	 * With a layer config, the item carries both configs; without one, it is built from the
	 * service source alone. In both cases the map service and resource layer are set afterwards,
	 * and distinctServices and filterByService later group items by that map service.
	 */
	private static MapLayerQuery createItem(MapServiceRest mapService, MapLayer<?> lookup,
		LAYER_Config cfg, QUERYRESULT_Config resultConfig, List<NumericIdentifier> features) {
		ServiceSource sourceLayer = MapServiceLookup.fromLayer(lookup);
		MapLayerQuery result = (cfg != null)
			? new MapLayerQuery(lookup, cfg, resultConfig, features)
			: new MapLayerQuery(lookup, sourceLayer, features);
		result.setMapService(mapService)
			.setResourceLayer(sourceLayer);
		return result;
	}

	/**
	 * When no service returns a cursor, nothing is written and the repmodel id is not applied
	 * either.
	 */
	private void fillResults(List<MapLayerQuery> items, final RES_Client resClient) {
		Map<MapLayerQuery, Cursor> dataMap = buildDataMap(items);
		if (dataMap.isEmpty()) {
			return;
		}
		// Counts entries in the data map, not items: for example, three items of which only one
		// got a cursor still take the single-layer path.
		if (hasSingleItem(dataMap)) {
			new SingleLayerResults().withLayer(layer)
				.withItems(items)
				.withDataMap(dataMap)
				.writeResults(resClient);
		} else {
			new MultiLayerResults().withLayer(layer)
				.withItems(items)
				.withDataMap(dataMap)
				.setFinder(createLayerFinder())
				.writeResults(resClient);
		}
		// Runs after a writer has had the chance to set RESULTS on the client, which it needs.
		applyRepmodelId(resClient);
	}

	private static Map<MapLayerQuery, Cursor> buildDataMap(List<MapLayerQuery> items) {
		Map<MapLayerQuery, Cursor> dataMap = new HashMap<>();
		// Each service is queried once, with all of its items together, and the per-service maps
		// are merged into one.
		for (MapServiceRest mapService : distinctServices(items)) {
			dataMap.putAll(queryService(mapService, items));
		}
		return dataMap;
	}

	/**
	 * Keeps the first occurrence of each service by equals, in item order.
	 */
	private static List<MapServiceRest> distinctServices(List<MapLayerQuery> items) {
		return items.stream()
			.map(MapLayerQuery::getMapService)
			.distinct()
			.collect(Collectors.toList());
	}

	private static Map<MapLayerQuery, Cursor> queryService(MapServiceRest mapService,
		List<MapLayerQuery> items) {
		// Bundles all items of this service into one texture query, so each service gets a single
		// request.
		SpatialQuery<MapLayerQuery> texture = TextureQuery.ofList(filterByService(mapService, items));
		return mapService.queryFeatures(texture);
	}

	private static List<MapLayerQuery> filterByService(MapServiceRest mapService,
		List<MapLayerQuery> items) {
		return items.stream()
			.filter(it -> it.getMapService().equals(mapService))
			.collect(Collectors.toList());
	}

	private static boolean hasSingleItem(Map<MapLayerQuery, Cursor> dataMap) {
		return dataMap.keySet().size() == 1;
	}

	private LayerFinder createLayerFinder() {
		return new LayerFinder().withLayer(layer)
			.withQuery(query);
	}

	/**
	 * Only sets the id when RESULTS exists and the analysis actually provides a repmodel id.
	 */
	private void applyRepmodelId(final RES_Client resClient) {
		if (resClient.getRESULTS() == null) {
			return;
		}
		layer.getResultsRepmodelId().ifPresent(resClient.getRESULTS()::setId_Repmodel);
	}
}
