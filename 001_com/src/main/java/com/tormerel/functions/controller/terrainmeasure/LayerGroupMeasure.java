/*
 * Collects the terrain query results for one layer group and the polygon being measured.
 * requestStatistics finds which of the group's layers cover the polygon: the elevation layer, plus
 * the slope and aspect layers when the mode has both. It groups them by service, asks each service
 * for polygon statistics and pulls out the elevation statistics. requestInterpolation densifies
 * the polygon boundary and asks the elevation layer's service for heights along it. The
 * hasStatistics and hasInterpolation checks tell the caller whether each step gave usable data,
 * and each result field stays null until its request method has run.
 */
package com.tormerel.functions.controller.terrainmeasure;

import com.tormerel.comm.beans.ssc.Type_LayerStatistics;
import com.tormerel.comm.beans.ssc.Type_TerrainStatistics;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.terrain.layer.TerrainLayer;
import com.tormerel.functions.impl.terrain.layer.TerrainMeasurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is necessary to encapsulate the parts that are evaluated together with this DTM layer in one single type.
 */
class LayerGroupMeasure {

    /**
     * Upper vertex limit passed to the densify call, so a large polygon with fine pixels cannot
     * produce an unbounded boundary.
     */
    private static final int MAX_DENSIFY_VERTICES = 4000;

    private final TerrainMeasurement layerGroup;
    private IPointCollPolyline densifiedBoundary;
    /**
     * Keyed by layer object; it holds only layers that covered the polygon, and it is empty when
     * the elevation layer did not.
     */
    private Map<TerrainLayer<?>, Type_LayerStatistics> layerStatistics;
    private Type_TerrainStatistics terrainStatistics;
    private IPointColl interpolatedPoints;

    LayerGroupMeasure(TerrainMeasurement layerGroup) {
        this.layerGroup = layerGroup;
    }

    LayerGroupMeasure requestStatistics(IPointCollPolygon polygon, TimedAction do_log) {
        do_log.log("assemble list of statistics layers to request...");
        Map<ServiceSource<?>, List<TerrainLayer<?>>> requestable = layersCoveringPolygon(layerGroup, polygon);
        do_log.log("requesting statistics layers...");
        layerStatistics = requestStatisticsLayers(requestable, polygon);
        do_log.log("evaluating results...");
        // When the elevation layer did not cover the polygon, the map is empty, get returns null
        // and extractStatistics returns null, so hasStatistics then reports false.
        terrainStatistics = TerrainStatisticsExtractor.extractStatistics(layerStatistics.get(layerGroup.getElevationLayer()));
        return this;
    }

    LayerGroupMeasure requestInterpolation(IPointCollPolygon polygon, TimedAction do_log) {
        do_log.log("assemble list of interpolate layers to request...");
        Map<ServiceSource<?>, List<TerrainLayer<?>>> requestable = groupLayersByService(layerGroup);
        // Uses the finer of the two pixel sizes so the boundary spacing follows the denser raster
        // axis, e.g. width 2 and height 5 give 2.
        double res = Math.min(layerGroup.getElevationLayer().getPixelWidth(), layerGroup.getElevationLayer().getPixelHeight());
        // Builds a single-part polyline from the closed ring and keeps its spatial reference;
        // PolygonMeasure later compares this point count with the interpolated result.
        densifiedBoundary = PointCollPolyline.singlepart(polygon.createClosedPolygon().getPointColl(), polygon.getSpatialReference())
                .densifiedCopyWithoutZeroLengthSegments(res, MAX_DENSIFY_VERTICES);

        do_log.log("requesting interpolate layers...");
        // Only the elevation layer's entry is kept; it is null when the service returned nothing
        // for that layer.
        interpolatedPoints = requestInterpolatedLayers(requestable, densifiedBoundary).get(layerGroup.getElevationLayer());
        return this;
    }

    boolean hasStatistics(TimedAction do_log) {
        boolean result = terrainStatistics != null;
        do_log.log(result ? "layer group has sufficient statistics data" : "layer group has insufficient statistics data");
        return result;
    }

    boolean hasInterpolation(TimedAction do_log) {
        // Partial Z values count as insufficient, so a boundary with any missing height rejects
        // the group.
        boolean result = interpolatedPoints != null && interpolatedPoints.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        do_log.log(result ? "layer group has sufficient interpolation data" : "layer group has insufficient interpolation data");
        return result;
    }

    /**
     * Group the DTM layer of the given layer group by its containing service
     */
    static Map<ServiceSource<?>, List<TerrainLayer<?>>> groupLayersByService(TerrainMeasurement layerGroup) {
        // No extent check here, unlike layersCoveringPolygon, so the map always has one service
        // entry holding the elevation layer.
        Map<ServiceSource<?>, List<TerrainLayer<?>>> layers = new HashMap<>();
        addLayer(layers, layerGroup.getElevationLayer());
        return layers;
    }

    private static void addLayer(Map<ServiceSource<?>, List<TerrainLayer<?>>> layers, TerrainLayer<?> dtmLayer) {
        // putIfAbsent and then get make layers from the same service share one list, which yields
        // one request per service; e.g. elevation, slope and aspect on one service end up in a
        // single three-element list.
        layers.putIfAbsent(dtmLayer.getService(), new ArrayList<>());
        layers.get(dtmLayer.getService()).add(dtmLayer);
    }

    /**
     * From a given group find layers that cover the current polygon and group them by their service.
     * Returns an empty map if the DTM layer does not cover the polygon.
     */
    static Map<ServiceSource<?>, List<TerrainLayer<?>>> layersCoveringPolygon(TerrainMeasurement layerGroup, IPointCollPolygon polygon) {
        Map<ServiceSource<?>, List<TerrainLayer<?>>> requestable = new HashMap<>();

        // A missing or non-covering elevation layer rejects the whole group: no slope or aspect
        // layers are added and the user message is set to TERRAIN_EXTENT_EXCEEDED.
        if (!addIfCovers(requestable, polygon, layerGroup.getElevationLayer())) {
            ThrowableUtil.logWarning(Logs.CLIENT, "the geometry is not contained within the layer (" + layerGroup.getElevationLayer().getLayer().getName() + ") extent", null);
            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.TERRAIN_EXTENT_EXCEEDED);
            return Collections.emptyMap();
        }

        // Slope and aspect are checked only when both are enabled; if either misses, a warning is
        // logged and the user message is set, but the elevation layer stays in the map and the
        // measurement can continue.
        if (layerGroup.getMode().hasSlope() && layerGroup.getMode().hasAspect()) {
            if (!addIfCovers(requestable, polygon, layerGroup.getSlopeLayer())) {
                ThrowableUtil.logWarning(Logs.CLIENT, "the geometry is not contained within the layer (" + layerGroup.getSlopeLayer() + ") extent", null);
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.TERRAIN_EXTENT_EXCEEDED);
            }
            if (!addIfCovers(requestable, polygon, layerGroup.getAspectLayer())) {
                ThrowableUtil.logWarning(Logs.CLIENT, "the geometry is not contained within the layer (" + layerGroup.getAspectLayer() + ") extent", null);
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.TERRAIN_EXTENT_EXCEEDED);
            }
        }
        return requestable;
    }

    private static boolean addIfCovers(Map<ServiceSource<?>, List<TerrainLayer<?>>> requestable, IPointColl polygon, TerrainLayer<?> dtmLayer) {
        // A null layer counts as not covering, so an unset slope or aspect layer takes the warning
        // path.
        if (dtmLayer != null && dtmLayer.isInsideExtent(polygon)) {
            addLayer(requestable, dtmLayer);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Request interpolated values for the given geometry from the layers of each service.
     */
    static Map<TerrainLayer<?>, IPointColl> requestInterpolatedLayers(Map<ServiceSource<?>, List<TerrainLayer<?>>> layers, IPointColl polygon) {
        Map<TerrainLayer<?>, IPointColl> collected = new HashMap<>();
        // Each service is queried once; results are merged by layer key, so layers from different
        // services do not overwrite each other.
        for (Map.Entry<ServiceSource<?>, List<TerrainLayer<?>>> e : layers.entrySet()) {
            collected.putAll(interpolateService(e.getKey(), e.getValue(), polygon));
        }
        return collected;
    }

    /**
     * Request interpolated values from a single service, with the layers cast to the service's type
     */
    private static <T extends ServiceType> Map<TerrainLayer<T>, IPointColl> interpolateService(ServiceSource<T> service, List<TerrainLayer<?>> layers, IPointColl polygon) {
        ServiceQueries<T> queries = resolveFeatureService(service);
        List<TerrainLayer<T>> typed = toTypedList(layers);
        // The cast in toTypedList relies on every list holding only layers of the service it is
        // keyed under, which addLayer keeps by keying on getService.
        return queries.getStatisticsProvider().getLocatedResults(typed, polygon);
    }

    private static <T extends ServiceType> ServiceQueries<T> resolveFeatureService(ServiceSource<T> service) {
        // A service that is not a ServiceQueries throws, which aborts the measurement instead of
        // skipping the group.
        GeoService rtn = ServiceDispatcher.INSTANCE.getService(service);
        if (rtn instanceof ServiceQueries) {
            return (ServiceQueries<T>) rtn;
        } else {
            throw ThrowableUtil.create("trying to issue a getMeasureTerrainXXX request against a non feature enabled map service (" + rtn + ")", null);
        }
    }

    private static <T extends ServiceType> List<TerrainLayer<T>> toTypedList(List<TerrainLayer<?>> layers) {
        List<TerrainLayer<T>> typed = new ArrayList<>();
        for (TerrainLayer<?> heightLayer : layers) {
            typed.add((TerrainLayer<T>) heightLayer);
        }
        return typed;
    }

    /**
     * Same per-service loop as requestInterpolatedLayers; an empty input map issues no request and
     * returns an empty map.
     */
    static Map<TerrainLayer<?>, Type_LayerStatistics> requestStatisticsLayers(Map<ServiceSource<?>, List<TerrainLayer<?>>> requestable, IPointCollPolygon polygon) {
        Map<TerrainLayer<?>, Type_LayerStatistics> collected = new HashMap<>();
        for (Map.Entry<ServiceSource<?>, List<TerrainLayer<?>>> e : requestable.entrySet()) {
            collected.putAll(requestStatisticsForService(e.getKey(), e.getValue(), polygon));
        }
        return collected;
    }

    private static <T extends ServiceType> Map<TerrainLayer<LocalServiceType>, Type_LayerStatistics> requestStatisticsForService(ServiceSource<T> service,
            List<TerrainLayer<?>> layers, IPointCollPolygon polygon) {
        ServiceQueries<T> queries = resolveFeatureService(service);
        List<TerrainLayer<T>> typed = toTypedList(layers);
        // The provider returns keys typed to LocalServiceType whatever T is; the caller widens
        // them to TerrainLayer<?> when merging.
        return queries.getStatisticsProvider().getPolygonStatistics(typed, polygon);
    }

    public TerrainMeasurement getLayerGroup() {
        return layerGroup;
    }

    public Map<TerrainLayer<?>, Type_LayerStatistics> getLayerStatistics() {
        return layerStatistics;
    }

    public IPointCollPolyline getDensifiedBoundary() {
        return densifiedBoundary;
    }

    public IPointColl getInterpolatedPoints() {
        return interpolatedPoints;
    }

    public Type_TerrainStatistics getTerrainStatistics() {
        return terrainStatistics;
    }
}
