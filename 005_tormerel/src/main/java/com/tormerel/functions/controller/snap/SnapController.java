/*
 * Computes snap points and snap paths for a snap profile inside the current map extent.
 * evaluateSnap builds queries per map service for the profile's layers. It counts their features
 * in the extent, stopping with no queries once the running total exceeds the profile's
 * maxFeatures, and then fetches geometries only for queries with a positive count. From these it
 * collects vertices inside the extent as points, and the paths of layers the profile includes.
 * SnapResultFormatter turns both into strings, and the user messages on the request context report
 * any limit that was hit.
 */
package com.tormerel.functions.controller.snap;

import com.tormerel.comm.beans.wocomm_cs.GET_SNAP_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SNAP_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.dynamiclayer.DynamicFeatureLayer;
import com.tormerel.functions.impl.ExactGeometryQueryDesc;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.querying.query.QueryCollection;
import com.tormerel.functions.impl.querying.query.QueryFactory;
import com.tormerel.functions.impl.snap.SingleLayerSnapProfile;
import com.tormerel.functions.impl.snap.SnapProfile;
import com.tormerel.functions.impl.snap.SnapProfiles;
import com.tormerel.functions.map.extent.MapExtent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class SnapController
        extends AbstractRequestController {
    
    private static final long serialVersionUID = 2406029507222584808L;
    
    public void evaluateSnap(GET_SNAP_Client request,
            RES_Client response) {
        
        // An unknown profile id stops the request with the DEFAULT client error code.
        SnapProfile snapProfile = SnapProfiles.getInstance().getProfile(request.getProfile_Id());
        if (snapProfile == null) {
            throw new UncheckedException("No snapProfile with the requested ID ("
                    + request.getProfile_Id() + ") available.", null, CLIENT_ERROR_CODE.DEFAULT);
        }
        
        MapExtent mapExtent = MapContext.getInstance().getMapExtent();
        
        // Limit the number of features requested
        Map<LayerSource<?>, List<LayerResultQueryDesc>> snapQueries = buildSnapQueries(snapProfile);
        // When the limit is exceeded this is an empty map, so the later steps find nothing and the
        // response holds "[]" for both points and paths.
        snapQueries = limitSnapLayers(snapQueries, mapExtent, snapProfile);
        
        // Query the geometries of the snap layers
        Map<LayerSource<?>, Map<LayerResultQueryDesc, List<IPointColl>>> queryResults
                = queryAllSnapLayers(snapQueries, snapProfile, mapExtent);
        
        // Runs after all geometry queries, so it sees any feature-limit code they reported.
        downgradeFeatureLimitError();
        
        // Points come from every queried layer, while the paths below are limited to layers the
        // profile includes.
        Set<ICoordinate<Double>> points = collectSnapPoints(queryResults, mapExtent);
        List<List<ICoordinate<Double>>> paths = collectSnapPaths(queryResults, snapProfile);
        
        SNAP_Client snap = SnapResultFormatter.buildSnapClient(points, paths);
        response.setSNAP(snap);
    }
    
    /*### Stop processing if query snaps exceed maxFeatures ### */
    
    private static Map<LayerSource<?>, List<LayerResultQueryDesc>> limitSnapLayers(
            Map<LayerSource<?>, List<LayerResultQueryDesc>> snapQueries,
            MapExtent mapExtent, SnapProfile profile) {
        // Keeps only the queries whose count is positive, grouped by service. The total is summed
        // across services and checked after each one, so a later service can abort the whole
        // request. Example with maxFeatures 500: service A counts 200 and 300, giving a total of
        // 500, which passes because the test is strictly greater; service B then counts 1, the
        // total becomes 501, and the method returns an empty map.
        Map<LayerSource<?>, List<LayerResultQueryDesc>> potentialQueries = new HashMap<>();
        int overallSnapFeatures = 0;
        
        for (Map.Entry<LayerSource<?>, List<LayerResultQueryDesc>> entry : snapQueries
                .entrySet()) {
            LayerSource<?> mapService = entry.getKey();
            
            // count the features of each query within the map extent
            Map<LayerResultQueryDesc, Integer> featureCounts
                    = countSnapFeatures(mapService, entry.getValue(), mapExtent);
            // only positive counts are added up
            overallSnapFeatures += featureCounts.values().stream().mapToInt(Integer::intValue)
                    .filter(f -> f > 0).sum();
            
            if (overallSnapFeatures > profile.getMaxFeatures()) {
                reportTooManySnapFeatures(profile);
                return Collections.emptyMap();
            }
            
            // The list can end up empty; querySnapLayer then skips the service call for that
            // service.
            potentialQueries.put(mapService, featureCounts.entrySet().stream()
                    .filter(e -> e.getValue() > 0)
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toList()));
        }
        
        return potentialQueries;
    }
    
    /**
     * Sets the client message with the limit as its parameter and writes the same fact to the
     * client log.
     */
    private static void reportTooManySnapFeatures(SnapProfile profile) {
        RequestContext.getInstanceFromSession().setUserMessage(
                CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND, profile.getMaxFeatures());
        
        ThrowableUtil.logMessage(Logs.CLIENT, "too many (" + profile.getMaxFeatures()
                + ") base features found for snap point evaluation", null);
    }
    
    /**
     * Uses the controller's own error state: a general TOO_MANY_FEATURES_FOUND code is cleared and
     * replaced by the snap-specific message saying only some layers were affected.
     */
    private void downgradeFeatureLimitError() {
        // Replace a reported feature limit violation by the less specific snap message.
        if (getCode() == CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND) {
            clearErrorType(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND);
            setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND_ON_SOME_LAYERS);
        }
    }
    
    /**
     * Only AbstractMapService sources get queries; other source types are logged as config issues
     * and contribute no snap data.
     */
    private static Map<LayerSource<?>, List<LayerResultQueryDesc>> buildSnapQueries(
            SnapProfile graphicsConfig) {
        Map<LayerSource<?>, Set<BaseLayer<?>>> config = graphicsConfig.getLayerMap();
        Map<LayerSource<?>, List<LayerResultQueryDesc>> snapQueries = new HashMap<>(config.size());
        
        for (Map.Entry<LayerSource<?>, Set<BaseLayer<?>>> entry : config.entrySet()) {
            LayerSource<?> mapServiceConfig = entry.getKey();
            if (mapServiceConfig instanceof AbstractMapService) {
                snapQueries.put(mapServiceConfig,
                        createSnapQueries(mapServiceConfig, entry.getValue(), graphicsConfig));
            } else {
                ThrowableUtil.logMessage(Logs.CONFIG, "snap points not supported to this type of mapServiceConfig ("
                        + mapServiceConfig.getClass() + ")", null);
            }
        }
        return snapQueries;
    }
    
    private static QueryableLayer<?> getSnapService(LayerSource<?> mapServiceConfig) {
        return (QueryableLayer<?>) ServiceResolver.INSTANCE.getAvailableService(mapServiceConfig);
    }
    
    /**
     * Each layer is handled on its own: an exception is logged as FAILOVER and that layer is
     * skipped, so one bad layer does not stop the others. A null query is also skipped.
     */
    private static List<LayerResultQueryDesc> createSnapQueries(
            LayerSource<?> mapServiceConfig, Set<BaseLayer<?>> requestedServiceLayers, SnapProfile profile) {
        List<LayerResultQueryDesc> queries = new ArrayList<>(requestedServiceLayers.size());
        for (BaseLayer<?> requestedLayer : requestedServiceLayers) {
            try {
                // Null when the current user has no DISPLAY-authorized layer matching this base
                // layer.
                ConfigurableUserLayer layer = findLayerForSnap(mapServiceConfig, requestedLayer);
                LayerResultQueryDesc snapQuery = createSnapQuery(layer, profile, mapServiceConfig);
                if (snapQuery != null) {
                    queries.add(snapQuery);
                }
            } catch (Exception e) {
                ThrowableUtil.create("No snap query on the layer " + requestedLayer.toString(), e,
                        LOG_ERROR_CODE.FAILOVER).log();
            }
        }
        return queries;
    }
    
    private static LayerResultQueryDesc createSnapQuery(ConfigurableUserLayer layerConfig,
            SnapProfile profile, LayerSource<?> layerSource) {
        // With no matching user layer and a single-layer profile, the query is built from the
        // profile's own layer map; otherwise it is an exact geometry query on the given layer,
        // capped at the profile's maxFeatures.
        if (layerConfig == null && profile instanceof SingleLayerSnapProfile) {
            return createLayerSnapQuery(profile, layerSource);
        } else {
            return new ExactGeometryQueryDesc(layerConfig, profile.getMaxFeatures());
        }
    }
    
    /**
     * Returns a query for the first DynamicFeatureLayer found in the source's set, following the
     * set's iteration order. It returns null when the profile has no entry for the source or the
     * entry has no DynamicFeatureLayer.
     */
    private static LayerResultQueryDesc createLayerSnapQuery(SnapProfile profile, LayerSource<?> layerSource) {
        Map<LayerSource<?>, Set<BaseLayer<?>>> layerMap = profile.getLayerMap();
        if (layerMap != null && layerMap.get(layerSource) != null) {
            for (BaseLayer<?> baseLayer : layerMap.get(layerSource)) {
                if (baseLayer instanceof DynamicFeatureLayer) {
                    return new ExactGeometryQueryDesc(
                            ((DynamicFeatureLayer) baseLayer).getLayer(),
                            profile.getMaxFeatures());
                }
            }
        }
        return null;
    }
    
    /**
     * Counts the features of each query that intersect the map extent, using one query collection
     * per service, and returns the count for each query.
     */
    private static Map<LayerResultQueryDesc, Integer> countSnapFeatures(
            LayerSource<?> mapServiceConfig,
            List<LayerResultQueryDesc> query, MapExtent filterMapExtent) {
        QueryCollection queries = QueryFactory.createCollection(query);
        queries.setSpatialRelation(Spatial_Rel_List.INTERSECTS);
        queries.setMapExtent(filterMapExtent);
        
        return ((QueryableLayer<?>) ServiceResolver.INSTANCE.getAvailableService(mapServiceConfig))
                .countByQuery(queries);
    }
    
    /**
     * @return the geometries found for each query, grouped by map service
     */
    private static Map<LayerSource<?>, Map<LayerResultQueryDesc, List<IPointColl>>> queryAllSnapLayers(
            Map<LayerSource<?>, List<LayerResultQueryDesc>> snapQueries,
            SnapProfile snapProfile, MapExtent mapExtent) {
        Map<LayerSource<?>, Map<LayerResultQueryDesc, List<IPointColl>>> queryResults = new HashMap<>(
                snapQueries.size());
        
        for (Map.Entry<LayerSource<?>, List<LayerResultQueryDesc>> entry : snapQueries.entrySet()) {
            LayerSource<?> mapServiceConfig = entry.getKey();
            
            Map<LayerResultQueryDesc, List<IPointColl>> result = querySnapLayer(mapServiceConfig,
                    entry.getValue(), mapExtent, snapProfile);
            
            queryResults.put(mapServiceConfig, result);
        }
        
        return queryResults;
    }
    
    /**
     * Returns the geometries grouped by query, or an empty map without calling the service when
     * there are no queries. A snap limit error is rethrown with the profile's maxFeatures added to
     * its user message.
     */
    private static Map<LayerResultQueryDesc, List<IPointColl>> querySnapLayer(
            LayerSource<?> mapServiceConfig, List<LayerResultQueryDesc> query,
            MapExtent mapExtent, SnapProfile snapProfile) {
        QueryableLayer<?> service = getSnapService(mapServiceConfig);
        
        if (!query.isEmpty()) {
            try {
                return service.groupGeometries(mapExtent, query);
            } catch (UncheckedException e) {
                if (e.isCode(CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND)) {
                    e.setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND,
                            snapProfile.getMaxFeatures());
                }
                throw e;
            }
        } else {
            return Collections.emptyMap();
        }
    }
    
    private static Set<ICoordinate<Double>> collectSnapPoints(
            Map<LayerSource<?>, Map<LayerResultQueryDesc, List<IPointColl>>> queryResults,
            MapExtent filterMapExtent) {
        // Synchronized because the parallel streams below add to it concurrently; being a set, it
        // also drops vertices that are equal across geometries.
        Set<ICoordinate<Double>> points = Collections.synchronizedSet(new HashSet<>());
        for (Map<LayerResultQueryDesc, List<IPointColl>> serviceResults : queryResults.values()) {
            for (List<IPointColl> geoms : serviceResults.values()) {
                // Each geometry's vertices are filtered to the strict interior of the extent
                // before being merged.
                geoms.parallelStream().forEach(
                        g -> points.addAll(g.getPointColl().stream()
                                .filter(c -> isWithinSnapExtent(c, filterMapExtent)).collect(Collectors.toSet()))
                );
            }
        }
        return points;
    }
    
    /**
     * Flattens the paths of every included geometry into one list, one inner list per path.
     */
    private static List<List<ICoordinate<Double>>> collectSnapPaths(
            Map<LayerSource<?>, Map<LayerResultQueryDesc, List<IPointColl>>> queryResults,
            SnapProfile snapProfile) {
        List<IPointColl> pathGeometries = selectSnapGeometries(queryResults, snapProfile);
        return pathGeometries.stream().map(IPointColl::getPaths).flatMap(Collection::stream).collect(Collectors.toList());
    }
    
    private static List<IPointColl> selectSnapGeometries(
            Map<LayerSource<?>, Map<LayerResultQueryDesc, List<IPointColl>>> results, SnapProfile profile) {
        // A query's results are kept only when the profile includes that query's layer.
        return results.values().stream()
                .map(Map::entrySet)
                .flatMap(Collection::stream)
                .filter(e -> profile.isIncluded(e.getKey().getLayer()))
                .map(Map.Entry::getValue)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }
    
    /**
     * Searches the current user's DISPLAY-authorized layers of this source for the one whose geo
     * layer equals the base layer. It throws if there is no current user and returns null when
     * nothing matches.
     */
    private static ConfigurableUserLayer findLayerForSnap(
            LayerSource<?> mapServiceConfig, BaseLayer<?> baseLayer) {
        for (ConfigurableUserLayer currentLayer : SessionUserResolver.getCurrentUserOrThrow()
                .getAuthorizedLayers(ConfigurableUserLayer.class, EAuthorizableAction.DISPLAY, mapServiceConfig)) {
            if (baseLayer.equals(currentLayer.getGeoLayer())) { return currentLayer; }
        }
        return null;
    }
    
    /**
     * Converts the coordinate to its relative position in the extent and keeps it only when both
     * axes lie strictly between 0 and 1. For example, (0.5, 0.2) is kept, while (1.0, 0.5) on the
     * border is dropped.
     */
    private static boolean isWithinSnapExtent(ICoordinate<Double> coord, MapExtent snapMapExtent) {
        double[] coordRel = snapMapExtent.toRelative(coord);
        return coordRel[0] > 0 && coordRel[0] < 1 && coordRel[1] > 0 && coordRel[1] < 1;
    }
    
    @Override
    public void process(Request request, RES_Client response) {
        evaluateSnap((GET_SNAP_Client) request, response);
    }
}
