/*
 * Collects the geometries of the selected records of one layer source, first requesting exact
 * geometry for layers whose records carry generalized geometry. collectFeatures makes two passes
 * over the layer ids. The first builds one ExactGeometryQuery per layer that holds any generalized
 * record and hands them all to the service's prepareQueries in one call. The second reads each
 * record's source geometry, so it runs only after prepareQueries has been given the queries.
 * toFeature maps a buffer source to its geometry.
 */
package com.tormerel.functions.data.selection;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierCollections;
import com.tormerel.functions.impl.ExactGeometryQuery;
import com.tormerel.functions.impl.querying.GeometryOptions;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class PointQuery<R extends DataItem<QueryResult>> extends SelectionFeatureExtractor {

    protected PointQuery(SelectionContainer selections) {
        super(selections);
    }

    public static <R extends DataItem<QueryResult>> PointQuery<R> create(SelectionContainer<R> selections) {
        return new PointQuery<>(selections);
    }

    /**
     * Empty when the service resolved for the config does not support queries.
     */
    protected Optional<QueryableLayer<?>> mapServiceOf(LayerSource<?> config) {
        SpatialLayer mapService = ServiceResolver.INSTANCE.getAvailableService(config);
        if (mapService instanceof QueryableLayer) {
            return Optional.of((QueryableLayer<?>) mapService);
        }
        return Optional.empty();
    }

    protected ExactGeometryQuery newQueryDescription(DynamicLayer<?> serviceLayer, LayerSource<?> config, List<String> oids, boolean useFakeField) {
        return new ExactGeometryQuery(serviceLayer, config, oids, useFakeField, new Column[0]);
    }

    /**
     * Throws the exception built by ThrowableUtil.illegalState when the config has no queryable
     * service; collectFeatures only calls this after checking that one exists.
     */
    protected Optional<ExactGeometryQuery> queryFor(LayerSource<?> config, String layerId) {
        QueryableLayer<?> mapService = mapServiceOf(config)
                .orElseThrow(() -> ThrowableUtil.illegalState("Failed to get the mapService for config: " + config));
        Set<R> records = ((SelectionContainer<R>) getDelegate()).getRecords(config, layerId);
        // One generalized record is enough to query the whole layer, because the description lists
        // the ids of all its records. If the layer cannot be found, a warning is logged and no
        // query is made.
        if (records.stream().anyMatch(this::isGeneralized)) {
            DynamicLayer<?> serviceLayer = findLayer(layerId, mapService);

            if (serviceLayer != null) {
                return Optional.of(newQueryDescription(serviceLayer, config, IdentifierCollections.toIdList(records.iterator()),
                        new FakeFieldFilter().hasFieldMatch((SelectionContainer<R>) getDelegate())
                ));
            } else {
                ThrowableUtil.warn(Logs.SELECTION, "Failed to build query description for exact geometry, selection is based generalized geometry.", null);
            }
        }
        return Optional.empty();
    }

    /**
     * Unlike the lookup in EnvelopeQuery, exceptions from getLayer are not caught here and reach
     * the caller; a null layer falls back to the temporary layer registry.
     */
    private static DynamicLayer<?> findLayer(String layerId, QueryableLayer<?> mapService) {
        @SuppressWarnings("unchecked")
        DynamicLayer<?> serviceLayer = (DynamicLayer<?>) mapService.getLayer(layerId);
        // fall back to a temporary layer
        if (serviceLayer == null) {
            serviceLayer = TemporaryLayers.getInstance().getFeatureLayer(layerId);
        }
        return serviceLayer;
    }

    /**
     * A record counts as generalized when it has no source or its source's geometry options are
     * anything other than EXACT_GEOMETRY.
     */
    private boolean isGeneralized(R record) {
        return record.getSource() == null
                || record.getSource().getGeometryOptions() != GeometryOptions.EXACT_GEOMETRY;
    }

    @Override
    protected List collectFeatures(LayerSource<?> config) {
        List<IPointColl> geometries = new ArrayList<>();
        Optional<QueryableLayer<?>> optionalMapService = mapServiceOf(config);
        if (optionalMapService.isPresent()) {
            QueryableLayer<?> mapService = optionalMapService.get();
            List<ExactGeometryQuery> queries = new ArrayList<>();
            for (String layerId : ((SelectionContainer<R>) getDelegate()).getLayerIdsFor(config)) {
                queryFor(config, layerId).ifPresent(queries::add);
            }
            if (!queries.isEmpty()) {
                mapService.prepareQueries(queries);
            }
            for (String layerId : ((SelectionContainer<R>) getDelegate()).getLayerIdsFor(config)) {
                Set<R> records = ((SelectionContainer<R>) getDelegate()).getRecords(config, layerId);
                for (R record : records) {
                    // Records without a source add nothing, so the list can be shorter than the
                    // number of selected records.
                    if (record.getSource() != null) {
                        geometries.add(record.getSource().getGeometry());
                    }
                }
            }
        }
        return geometries;
    }

    protected IPointColl geometryOf(BufferSource source) {
        return source.getGeometry();
    }

    public List<IPointColl> geometries() {
        return collectAll();
    }

    @Override
    protected Object toFeature(BufferSource source) {
        return geometryOf(source);
    }
}
