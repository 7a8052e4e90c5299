/*
 * Reads the Z value at one point from up to four layers of a layer group. assemble groups the
 * layers by their source, taking the primary always and the others only where they cover the
 * point. It then asks each source's statistics helper for points and keeps each layer's Z value in
 * first to fourth. These four fields stay empty until assemble runs, so it must be called before
 * hasData or the getters; hasData looks only at the primary value.
 */
package com.tormerel.functions.impl.layergroup.impl;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.layergroup.api.ResultItem;
import com.tormerel.functions.impl.layergroup.config.LayerDefinition;
import com.tormerel.functions.impl.layergroup.config.LayerGroupDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class LayerGroupResult implements ResultItem {

    private final LayerGroupDefinition layerGroup;

    /**
     * Z values of the primary, secondary, tertiary and optional layer, in that order. A value
     * stays empty when its layer was not requested or returned nothing. It also stays empty when
     * the layer returned something other than a single point, or a point without complete Z
     * values.
     */
    private Optional<Double> first = Optional.empty();
    private Optional<Double> second = Optional.empty();
    private Optional<Double> third = Optional.empty();
    private Optional<Double> fourth = Optional.empty();

    /**
     * May be null, in which case log does nothing.
     */
    private final ProgressLog logger;

    public LayerGroupResult(final LayerGroupDefinition layerGroup, final ProgressLog logger) {
        this.layerGroup = layerGroup;
        this.logger = logger;
    }

    @SuppressWarnings("unchecked")
    public LayerGroupResult assemble(final IPointCollSinglepoint pt) {
        log("assemble list of layers to request...");
        final Map<LayerSource<?>, List<LayerDefinition<?>>> layers = collectLayers(layerGroup, pt);

        log("requesting layers...");
        // Logs each layer name, grouped by source, before the request is sent.
        layers.forEach((service, layer) -> layer.forEach((config) -> log("" + config.getLayerConfig().getName())));

        final Map<LayerDefinition<?>, IPointColl> requestedLayers = requestLayers(layers, pt);
        if (requestedLayers != null) {
            // Layers left out by collectLayers are missing from the map, so their value is empty.
            // A missing optional layer becomes null here and finds no entry.
            this.first = zValueOf(requestedLayers, layerGroup.getPrimaryLayer());
            this.second = zValueOf(requestedLayers, layerGroup.getSecondaryLayer());
            this.third = zValueOf(requestedLayers, layerGroup.getTertiaryLayer());
            this.fourth = zValueOf(requestedLayers, layerGroup.getOptionalLayer().orElse(null));
        }

        return this;
    }

    /**
     * Only the primary value decides; the secondary to fourth values play no part.
     */
    public boolean hasData() {
        final boolean hasData = first.isPresent();
        log(hasData ? "layer group has sufficient data" : "layer group has insufficient data");
        return hasData;
    }

    /**
     * Requests the layers of each service and merges the returned points.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Map<LayerDefinition<?>, IPointColl> requestLayers(final Map<LayerSource<?>, List<LayerDefinition<?>>> layers,
            final IPointColl spatialReference) {
        // Results are merged with putAll, one request per source. HashMap gives the sources no
        // fixed order, so if the same definition comes back from two sources, the later one wins.
        final Map<LayerDefinition<?>, IPointColl> result = new HashMap<>();

        for (final Map.Entry<LayerSource<?>, List<LayerDefinition<?>>> entry : layers.entrySet()) {
            // The raw List argument makes this call unchecked. That lets its
            // Map<LayerDefinition<T>, IPointColl> result be assigned to the wildcard-keyed map
            // without naming the captured type of the key.
            final Map<LayerDefinition<?>, IPointColl> request = requestLayerGroup(entry.getKey(), (List) entry.getValue(), spatialReference);

            result.putAll(request);
        }

        return result;
    }

    private static <T extends ServiceMarker> Map<LayerDefinition<T>, IPointColl> requestLayerGroup(
            final LayerSource<T> service, final List<LayerDefinition<?>> rawCfg,
            final IPointColl spatialReference) {

        @SuppressWarnings("unchecked")
        final QueryableLayer<T> mapService = getFeatureService((LayerSource<T>) service);

        // unchecked conversion to the service's generic type
        final List<LayerDefinition<T>> cfg = toTypedList(rawCfg);

        // Returns the points keyed by layer definition for the given reference geometry.
        return mapService.getStatisticsHelper().requestPoints(cfg, spatialReference);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ServiceMarker> List<LayerDefinition<T>> toTypedList(final List<LayerDefinition<?>> cfg) {
        final List<LayerDefinition<T>> result = new ArrayList<>();
        for (final LayerDefinition<?> element : cfg) {
            result.add((LayerDefinition<T>) element);
        }

        return result;
    }

    private static <T extends ServiceMarker> QueryableLayer<T> getFeatureService(
            final LayerSource<T> service) {
        final SpatialLayer spatialLayer = 
                ServiceResolver.INSTANCE.getAvailableService(service);

        // A null or non-queryable service fails this instanceof test and leads to a runtime
        // exception.
        if (spatialLayer instanceof QueryableLayer) {
            @SuppressWarnings("unchecked")
            final QueryableLayer<T> typedMapService = (QueryableLayer<T>) spatialLayer;
            return typedMapService;
        } else {
            throw ThrowableUtil.createRuntimeException("trying to issue a getMeasureTerrainXXX request "
                    + "against a non feature enabled map service (" 
                    + spatialLayer + ")", null);
        }
    }

    private static Optional<Double> zValueOf(final Map<LayerDefinition<?>, IPointColl> paramMap,
            final LayerDefinition<?> cfg) {
        final IPointColl resultPt = paramMap.get(cfg);

        if (resultPt != null
                && resultPt instanceof IPointCollSinglepoint) {
            final IPointCollSinglepoint pt = (IPointCollSinglepoint) resultPt;

            // Only HAS_COMPLETE_VALUES yields a value; any other Z status gives empty.
            if (pt.getCoordinate().getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES) {
                return Optional.of(pt.getCoordinate().getValue(EAxis.Z));
            }
        }

        return Optional.empty();
    }

    /**
     * Groups the layers of the layer group by their service; the primary layer
     * is always added, the others only if they cover the point.
     */
    private static Map<LayerSource<?>, List<LayerDefinition<?>>> collectLayers(final LayerGroupDefinition layer,
            final IPointCollSinglepoint spatialReference) {
        final Map<LayerSource<?>, List<LayerDefinition<?>>> services = new HashMap<>();

        // The primary is added without a covers check. SinglepointResultSource only assembles
        // groups whose primary layer covers the point.
        addLayer(services, layer.getPrimaryLayer());

        addOptional(services, spatialReference, layer.getOptionalLayer());

        addIfMatches(services, spatialReference, layer.getSecondaryLayer());

        addIfMatches(services, spatialReference, layer.getTertiaryLayer());

        return services;
    }

    private static void addOptional(final Map<LayerSource<?>, List<LayerDefinition<?>>> services,
            final IPointColl spatialReference, final Optional<LayerDefinition<?>> opt) {

        opt.ifPresent(layer -> {
            if (layer.covers(spatialReference)) {
                addLayer(services, layer);
            }
        });
    }

    private static boolean addIfMatches(final Map<LayerSource<?>, List<LayerDefinition<?>>> services,
            final IPointColl spatialReference, final LayerDefinition<?> layer) {
        if (layer != null && layer.covers(spatialReference)) {
            addLayer(services, layer);
            return true;
        }

        return false;
    }

    private static void addLayer(final Map<LayerSource<?>, List<LayerDefinition<?>>> services,
            final LayerDefinition<?> layer) {
        // putIfAbsent followed by get makes layers from one source share one list in the order
        // they were added. A definition added twice appears twice.
        services.putIfAbsent(layer.getSource(), new ArrayList<>());
        services.get(layer.getSource()).add(layer);
    }

    public Optional<Double> getFourth() {
        return fourth;
    }

    public Optional<Double> getFirst() {
        return first;
    }

    public Optional<Double> getThird() {
        return third;
    }

    public Optional<Double> getSecond() {
        return second;
    }

    public LayerGroupDefinition getLayerGroup() {
        return layerGroup;
    }

    private void log(final String msg) {
        if (logger != null && logger.isEnabled()) {
            logger.log(msg);
        }
    }
}
