/*
 * Picks the one layer that a multi-layer result should show as selected, using the same document
 * and FeatureMap as the identify step. The candidate is the layer of the document's first result
 * table, or failing that the first layer in the FeatureMap whose layer config has a query. A
 * candidate found in the FeatureMap with a map service but no layer config is rejected. Every
 * lookup is repeated on each call.
 */
package com.tormerel.functions.controller.identify;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.impl.nettrace.features.FeatureMap;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkTraceDefinition;
import com.tormerel.functions.impl.nettrace.geonis.definitions.tables.TraceSpec;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.Optional;

/**
 * Bestimmt den ausgewählten Layer
 */
class LayerResolver {
    /**
     * Document whose result tables give the first-entry candidate and the map services.
     */
    private NetworkTraceDefinition setDocument;
    private FeatureMap setLayers;

    LayerResolver setDocument(NetworkTraceDefinition setDocument) {
        this.setDocument = setDocument;
        return this;
    }

    LayerResolver setLayers(FeatureMap setLayers) {
        this.setLayers = setLayers;
        return this;
    }

    /**
     * Der ausgewählte Layer wird wie folgt festgestellt
     * 1. Der Layer des ersten Eintrags im Dokument wird benutzt
     * 2. Ansonsten wird der erste Layer benutzt, der eine Abfrage konfiguriert hat
     * Ein gefundener Layer ohne Layer-Konfiguration wird verworfen
     *
     * @return den ausgewählten Layer
     */
    Optional<LayerId> resolveLayer() {
        if (setDocument == null)
            return Optional.empty();
        if (setLayers == null)
            return Optional.empty();

        // A document with no result tables, or whose first table has no layer, yields null here
        // and moves the choice to findQueryableLayer.
        LayerId layerId = firstLayer(setDocument);
        if (layerId == null) {
            layerId = findQueryableLayer(setDocument, setLayers);
        }
        // isExcluded runs before the null check; a null candidate equals no listed layer, so it
        // gets past isExcluded and is turned into empty just below.
        if (isExcluded(layerId))
            return Optional.empty();
        if (layerId == null)
            return Optional.empty();
        return Optional.of(layerId);
    }

    /**
     * True only when toCheck is one of the FeatureMap's layers, that layer has a map service in
     * the document, and no layer config is found for it. A candidate absent from the FeatureMap or
     * without a map service is never excluded.
     */
    private boolean isExcluded(LayerId toCheck) {
        for (LayerId layerId : setLayers.getLayers()) {
            Optional<MapServiceRest> mapService = findMapService(setDocument, layerId);
            if (!mapService.isPresent()) {
                continue;
            }
            MapLayer<?> mapLayer = lookupLayerData(mapService, layerId);
            LAYER_Config layerConfig = getLayerConfig(mapLayer);
            if (!isUnconfigured(layerId, toCheck, layerConfig)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Parses the identifier of the first result table's layer into a numeric LayerId.
     */
    private static LayerId firstLayer(NetworkTraceDefinition setDocument) {
        if (setDocument.getResultTables().isEmpty())
            return null;
        if (setDocument.getResultTables().get(0).getLayer() == null)
            return null;
        return IdentifierFactory.parseNumber(setDocument.getResultTables().get(0).getLayer().getIdentifier());
    }

    private static MapLayer<?> lookupLayerData(Optional<MapServiceRest> findMapService, LayerId layerId) {
        return (MapLayer<?>) findMapService.get().findLayerById(layerId.toString());
    }

    /**
     * Returns the first layer, in FeatureMap order, that has a map service and a layer config with
     * a non-null QUERY, or null when none does.
     */
    private static LayerId findQueryableLayer(NetworkTraceDefinition setDocument, FeatureMap setLayers) {
        for (LayerId layer : setLayers.getLayers()) {
            Optional<MapServiceRest> mapService = findMapService(setDocument, layer);
            if (!mapService.isPresent())
                continue;
            MapLayer<?> mapLayer = lookupLayerData(mapService, layer);
            LAYER_Config layerConfig = getLayerConfig(mapLayer);
            if (layerConfig != null && layerConfig.getQUERY() != null)
                return layer;
        }
        return null;
    }

    /**
     * Matches on the first document entry whose layer identifier equals layerId; entries without
     * a layer are skipped.
     */
    private static Optional<MapServiceRest> findMapService(NetworkTraceDefinition doc, LayerId layerId) {
        for (TraceSpec e : doc.getResultTables()) {
            if (e.getLayer() != null && layerId.equals(e.getLayer().getIdentifier()))
                return Optional.of((MapServiceRest) e.getLayer().getMapService());
        }
        return Optional.empty();
    }

    private static LAYER_Config getLayerConfig(MapLayer<?> mapLayer) {
        LayerMapping createMapping = LayerMappingFactory.createMapping(mapLayer);
        if (createMapping == null)
            return null;
        ProjectSession currentSession = ProjectSession.getCurrent();
        return currentSession.getProject().findLayerConfig(createMapping.getRestLayer());
    }

    /**
     * Both conditions are needed: a missing config excludes only the layer being checked, not any
     * other unconfigured layer met in the loop.
     */
    private static boolean isUnconfigured(LayerId layerId, LayerId layerId2, LAYER_Config layerConfig) {
        return layerConfig == null && layerId.equals(layerId2);
    }
}
