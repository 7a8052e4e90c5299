/*
 * Identifies features on the layers of a FeatureMap and writes the outcome into a RES_Client, so
 * both setters must be called before identify. Each layer id is matched to a result-table entry of
 * the NetworkTraceDefinition to find its map service, and layers without a match are dropped. The
 * rest become MapLayerQuery entries that are queried once per distinct map service. The merged
 * cursors go to SingleLayerIdentifier when exactly one layer came back, and otherwise to
 * ResultsBuilder with a LayerResolver built from the same document and layers.
 */
package com.tormerel.functions.controller.identify;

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
import com.tormerel.functions.impl.nettrace.features.FeatureMap;
import com.tormerel.functions.impl.maplayerquery.MapLayerQuery;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkTraceDefinition;
import com.tormerel.functions.impl.nettrace.geonis.definitions.tables.TraceSpec;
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
 * Fragt die Features der angegebenen Layer ab und setzt die Ergebnisse im Client
 *
 */
public class IdentifyController {

    /**
     * Supplies the result tables that link each layer id to its map service; identify does nothing
     * while this is null.
     */
    private NetworkTraceDefinition document;
    /**
     * Layer ids and, per layer, the feature ids to identify; null or empty makes identify return
     * without touching res.
     */
    private FeatureMap layers;

    public IdentifyController setDocument(NetworkTraceDefinition setDocument) {
        this.document = setDocument;
        return this;
    }

    public IdentifyController setLayers(FeatureMap setLayers) {
        this.layers = setLayers;
        return this;
    }

    public void identify(final RES_Client res) {
        if (res == null) {
            return;
        }

        if (document == null) {
            return;
        }

        if (hasNoLayers()) {
            return;
        }
        sendResults(collectLayerResults(), res);
    }

    private boolean hasNoLayers() {
        return layers == null || layers.isEmpty();
    }

    /**
     * Builds one query entry per layer that has a map service in the document, in the order
     * FeatureMap.getLayers returns them. The layer config and query-result config may both be null
     * here and are passed on as such.
     */
    private List<MapLayerQuery> collectLayerResults() {
        List<MapLayerQuery> results = new ArrayList<>();
        for (LayerId layerId : layers.getLayers()) {
            Optional<MapServiceRest> mapService = findMapService(document, layerId);
            if (!mapService.isPresent()) {
                continue;
            }
            MapLayer<?> foundLayer = lookupLayerData(mapService, layerId);
            LAYER_Config layerConfig = getLayerConfig(foundLayer);
            QUERYRESULT_Config queryResultConfig = getQueryResultConfig(foundLayer);
            List<NumericIdentifier> featureIds = layers.getFeatures(layerId);
            MapLayerQuery layerEntry = buildLayerEntry(mapService.get(), foundLayer, layerConfig, queryResultConfig,
                    featureIds);
            results.add(layerEntry);
        }
        return results;
    }

    private static MapLayer<?> lookupLayerData(Optional<MapServiceRest> findMapService, LayerId layerId) {
        return (MapLayer<?>) findMapService.get().findLayerById(layerId.toString());
    }

    /**
     * Returns the map service of the first result-table entry whose layer identifier equals
     * layerId, or empty when none matches.
     */
    private static Optional<MapServiceRest> findMapService(NetworkTraceDefinition doc, LayerId layerId) {
        for (TraceSpec e : doc.getResultTables()) {
            if (layerId.equals(e.getLayer().getIdentifier()))
                return Optional.of((MapServiceRest) e.getLayer().getMapService());
        }
        return Optional.empty();
    }

    /**
     * Returns the layer's query-result config only when DisplayTarget.RESULTS accepts it. A
     * missing layer config, nettrace entry or query-result reference gives null, and a rejected
     * config is logged at debug level before null is returned.
     */
    private static QUERYRESULT_Config getQueryResultConfig(MapLayer<?> mapLayerId) {
        LAYER_Config layerConfig = getLayerConfig(mapLayerId);
        if (layerConfig == null)
            return null;
        GEONIS_NETTRACE_LAYER_Config nettrace = layerConfig.getGEONIS_NETTRACE_LAYER();
        if (hasNoQueryResult(nettrace))
            return null;
        QUERYRESULT_Config queryresult = (QUERYRESULT_Config) nettrace.getRef_Queryresult();
        if (hasQueryResult(queryresult)) {
            return queryresult;
        }
        if (Logs.FUNCTIONS_NETTRACE.isDebugEnabled())
            Logs.FUNCTIONS_NETTRACE.debug(DisplayTarget.RESULTS.describeRestriction(queryresult, nettrace.toString()));
        return null;
    }

    /**
     * Maps the layer to its REST layer and looks that up in the current session's project; a layer
     * that LayerMappingFactory cannot map has no config.
     */
    private static LAYER_Config getLayerConfig(MapLayer<?> mapLayerId) {
        LayerMapping createMapping = LayerMappingFactory.createMapping(mapLayerId);
        if (createMapping == null)
            return null;
        ProjectSession currentSession = ProjectSession.getCurrent();
        return currentSession.getProject().findLayerConfig(createMapping.getRestLayer());
    }

    private static boolean hasNoQueryResult(final GEONIS_NETTRACE_LAYER_Config nettrace) {
        return nettrace == null || nettrace.getRef_Queryresult() == null;
    }

    private static boolean hasQueryResult(final QUERYRESULT_Config result) {
        return DisplayTarget.RESULTS.isDisplayedFor(result);
    }

    /**
     * With a layer config the entry carries that config and the query-result config; without one
     * it falls back to the layer's service source. Both paths then set the map service and the
     * same service source, so grouping by map service works either way.
     */
    private static MapLayerQuery buildLayerEntry(MapServiceRest mapService, MapLayer<?> foundLayer,
            LAYER_Config layerConfig, QUERYRESULT_Config queryResultConfig, List<NumericIdentifier> featureIds) {
        ServiceSource resourceLayer = MapServiceLookup.fromLayer(foundLayer);
        MapLayerQuery query;
        if (layerConfig != null) {
            query = new MapLayerQuery(foundLayer, layerConfig, queryResultConfig, featureIds);
        } else {
            query = new MapLayerQuery(foundLayer, resourceLayer, featureIds);
        }
        query.setMapService(mapService).setResourceLayer(resourceLayer);
        return query;
    }

    /**
     * Nothing is sent when the queries return no cursors; only the multi-layer path also needs a
     * LayerResolver to pick the selected layer.
     */
    private void sendResults(final List<MapLayerQuery> layerEntries, final RES_Client res) {
        Map<MapLayerQuery, Cursor> groupedResults = groupByMapService(layerEntries);
        if (groupedResults.isEmpty()) {
            return;
        }

        // Counts layers in the query results, not the entries sent, so if a queried layer is
        // absent from the returned map, the remaining single layer takes the single-layer path.
        if (hasSingleLayer(groupedResults)) {
            new SingleLayerIdentifier().setResults(groupedResults).identifySingle(res);
        } else {
            new ResultsBuilder().setResults(groupedResults).setResolver(createResolver()).populateClient(res);
        }
    }

    /**
     * Sends one query per distinct map service and merges the returned maps; for entries A and C
     * on service S1 and B on S2, S1 is queried with [A, C] and S2 with [B].
     */
    private static Map<MapLayerQuery, Cursor> groupByMapService(List<MapLayerQuery> layerEntries) {
        Map<MapLayerQuery, Cursor> results = new HashMap<>();
        for (MapServiceRest distinctMapService : distinctMapServices(layerEntries)) {
            Map<MapLayerQuery, Cursor> subResults = queryMapService(distinctMapService, layerEntries);
            results.putAll(subResults);
        }
        return results;
    }

    /**
     * Services are compared with equals and keep the order of their first entry.
     */
    private static List<MapServiceRest> distinctMapServices(List<MapLayerQuery> layerEntries) {
        return layerEntries.stream().map(MapLayerQuery::getMapService).distinct().collect(Collectors.toList());
    }

    private static Map<MapLayerQuery, Cursor> queryMapService(MapServiceRest distinct, List<MapLayerQuery> layers) {
        return distinct.queryFeatures(TextureQuery.ofList(filterByMapService(distinct, layers)));
    }

    private static List<MapLayerQuery> filterByMapService(MapServiceRest distinct, List<MapLayerQuery> set) {
        return set.stream().filter(entry -> entry.getMapService().equals(distinct)).collect(Collectors.toList());
    }

    private static boolean hasSingleLayer(final Map<MapLayerQuery, Cursor> results) {
        return results.keySet().size() == 1;
    }

    private LayerResolver createResolver() {
        return new LayerResolver().setDocument(document).setLayers(layers);
    }
}
