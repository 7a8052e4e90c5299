/*
 * Collects bounding envelopes for the selected records of one layer source and can merge them into
 * one envelope. Envelopes that records already carry are taken directly. Layers with records
 * lacking an envelope are queued and answered together by the queryable service in a single
 * getExtentOfFeatures call. Layer lookup tries the service first and falls back to a temporary
 * feature layer, skipping layers whose lookup fails.
 */
package com.tormerel.functions.data.selection;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierCollections;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EnvelopeQuery<R extends DataItem<QueryResult>> extends
        SelectionFeatureExtractor {

    protected EnvelopeQuery(SelectionContainer selections) {
        super(selections);
    }

    public static <R extends DataItem<QueryResult>> EnvelopeQuery<R> create(SelectionContainer<R> selections) {
        return new EnvelopeQuery<>(selections);
    }

    /**
     * Returns an empty list when the resolved service cannot be queried, so such sources add no
     * envelopes.
     */
    @Override
    protected List collectFeatures(LayerSource<?> config) {
        List<EnvelopeSyn> envelopes = new ArrayList<>();
        SpatialLayer mapService = ServiceResolver.INSTANCE.getAvailableService(config);
        if (!(mapService instanceof QueryableLayer)) {
            return envelopes;
        }
        List<LayerQueryResult> featureLayers = new ArrayList<>();
        QueryableLayer<?> queryService = (QueryableLayer<?>) mapService;
        for (String layerId : ((SelectionContainer<R>) getDelegate()).getLayerIdsFor(config)) {
            Set<R> records = ((SelectionContainer<R>) getDelegate()).getRecords(config, layerId);
            for (R record : records) {
                EnvelopeSyn result = record.getEnvelope();
                if (result != null) {
                    envelopes.add(result);
                } else {
                    // A record without an envelope sends the whole layer to the service: the
                    // request lists the ids of every record of this layer, and the loop for the
                    // layer stops there. With records A (has envelope) and B (none), A's envelope
                    // is added and B queues ids A and B. If the layer cannot be found, the next
                    // record retries the lookup.
                    final DynamicLayer<?> serviceLayer = findLayer(queryService, layerId);
                    if (serviceLayer != null) {
                        featureLayers.add(new LayerQueryResult(
                                serviceLayer,
                                config,
                                IdentifierCollections.toIdList(records.iterator()),
                                new FakeFieldFilter().hasFieldMatch((SelectionContainer<R>) getDelegate())));
                        break;
                    }
                }
            }
        }

        // All queued layers share one extent request, adding at most one envelope beside the
        // stored ones.
        if (!featureLayers.isEmpty()) {
            envelopes.add(queryService.getExtentOfFeatures(featureLayers));
        }
        return envelopes;
    }

    private static DynamicLayer<?> findLayer(QueryableLayer<?> queryService,
            String layerId) {
        // Lookup errors of type UncheckedException or IllegalArgumentException become null, logged
        // only at debug level, so the caller moves on to the next record.
        try {
            BaseLayer<?> serviceLayer = queryService.getLayer(layerId);
            return findLayerOrDefault(serviceLayer, layerId);
        } catch (UncheckedException | IllegalArgumentException e) {
            if (Logs.SELECTION.isDebugEnabled()) {
                Logs.SELECTION.debug(String.format("Layer %s not found in the map service %s", layerId, queryService.getIdentifier()), e);
            }
        }
        return null;
    }

    private static DynamicLayer<?> findLayerOrDefault(BaseLayer<?> serviceLayer, String layerId) {
        // A non-null layer that is not a DynamicLayer fails this cast with ClassCastException;
        // null goes to the temporary layer registry instead.
        DynamicLayer<?> fl = (DynamicLayer<?>) serviceLayer;
        if (fl == null) {
            // fall back to a temporary layer
            fl = TemporaryLayers.getInstance().getFeatureLayer(layerId);
        }
        return fl;
    }

    protected EnvelopeSyn envelopeOf(BufferSource source) {
        return source.getEnvelope();
    }

    /**
     * Merges the features returned by the inherited collectAll into one envelope with
     * EnvelopeSyn.unionAll.
     */
    public EnvelopeSyn unionEnvelope() {
        return EnvelopeSyn.unionAll(collectAll());
    }

    @Override
    protected Object toFeature(BufferSource source) {
        return envelopeOf(source);
    }
}
