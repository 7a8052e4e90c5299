/*
 * Answers a snap request with the snap points and snap paths of the profile's layers inside the
 * current map extent. querySnapPoints looks up the snap profile and builds one geometry-selection
 * query per configured layer of each AbstractRestLayer service. It then counts matches per service
 * against the extent, drops empty queries, or gives up when the total exceeds the profile's
 * maximum. After that it fetches the grouped geometries and passes the points and paths to
 * SnapResultBuilder. Points are clipped to the extent; paths are kept whole but limited to layers
 * the profile supports.
 */
package com.tormerel.functions.controller.snap;

import com.tormerel.comm.beans.wocomm_cs.GET_SNAP_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.DynamicFeatureLayer;
import com.tormerel.functions.impl.QueryDescGeometrySelection;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.querying.descriptions.AAQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.snap.SnapItem;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.functions.impl.snap.SyntheticSnapLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.region.MapExtent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * <p>
 * For a snap query with a profileId it looks up the configured points and
 * paths for the visible extent
 * </p>
 *
 *
 */
public class SnapProcessor extends AbstractRequestHandler {

				private static final long serialVersionUID = 2406029507222584808L;

				/**
				 * An unknown profile id throws with the default client code. When
				 * limitSnapFeatures returns an empty map, nothing is fetched, and the response
				 * carries empty point and path arrays alongside the too-many-features message.
				 */
				public void querySnapPoints(GET_SNAP_Client req, RES_Client res) {
								SnapItem snapConfig = SnapManager.getInstance().findSnap(req.getProfile_Id());
								if (snapConfig == null) {
												throw new UncheckedException("No snapProfile with the requested ID (" + req.getProfile_Id() +
																") available.", null, CLIENT_ERROR_CODE.DEFAULT);
								} else {
												MapExtent currentExtent = DisplayManager.getInstance().getCurrentMapContent();
												Map<ServiceSource<?>, List<QueryDescQueryResults>> toQueryMap = limitSnapFeatures(getSnapLayers(snapConfig), currentExtent, snapConfig);
												Map<ServiceSource<?>, Map<QueryDescQueryResults, List<IPointColl>>> answers = querySnapPointColls(toQueryMap, snapConfig, currentExtent);
												// Runs after the fetch, so a general
												// too-many-features code set by then is swapped for
												// the snap-specific one before the response is
												// filled.
												resolveUserMessage();
												res.setSNAP(SnapResultBuilder.toSnapClient(collectSnapPoints(answers, currentExtent), collectSnapPaths(answers, snapConfig)));
								}
				}

				/**
				 * Counts, per service, the features each query finds in the extent, and keeps only
				 * queries with a positive count. The running total spans all services, so the
				 * result is empty whenever the grand total exceeds the maximum, whatever the
				 * iteration order. For example, with a maximum of 500, counts 200 and 0 on one
				 * service and 350 on another reach 550, and nothing is queried.
				 */
				private static Map<ServiceSource<?>, List<QueryDescQueryResults>> limitSnapFeatures(Map<ServiceSource<?>, List<QueryDescQueryResults>> designatedLayers,
																MapExtent currentExtent, SnapItem snapConfig) {
								Map<ServiceSource<?>, List<QueryDescQueryResults>> result = new HashMap<>();
								int snapFeatures = 0;
								for (Map.Entry<ServiceSource<?>, List<QueryDescQueryResults>> entry : designatedLayers.entrySet()) {
												ServiceSource<?> orig = entry.getKey();
												List<QueryDescQueryResults> value = entry.getValue();
												Map<QueryDescQueryResults, Integer> counts = querySnapRelations(orig, value, currentExtent);
												// Zero or negative counts add nothing to the total.
												int total = counts.values().stream().mapToInt(Integer::intValue).filter(ref -> ref > 0).sum();
												snapFeatures += total;
												// The comparison is strictly greater, so a total
												// equal to the maximum still passes.
												if (snapFeatures > snapConfig.getMaxSnapFeatureCount()) {
																reportTooManySnapFeatures(snapConfig);
																return Collections.emptyMap();
												}
												List<QueryDescQueryResults> filtered = counts.entrySet().stream().filter(ref -> ref.getValue() > 0).map(Map.Entry::getKey).collect(Collectors.toList());
												result.put(orig, filtered);
								}
								return result;
				}

				private static void reportTooManySnapFeatures(SnapItem snapConfig) {
								StatusTracker tracker = StatusTracker.getInstanceFromSession();
								// The profile's maximum becomes the message parameter, and the
								// same number is written to the client log warning.
								tracker.setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND, Integer.valueOf(snapConfig.getMaxSnapFeatureCount()));
								ThrowableUtil.logWarning(Logs.CLIENT, "too many (" + snapConfig.getMaxSnapFeatureCount() + ") base features found for snap point evaluation", null);
				}

				/**
				 * The replacement happens only when the general too-many-features code is the
				 * current code; any other code is left as it is.
				 */
				private void resolveUserMessage() {
								if (getCode() == CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND) {
												clearErrorType(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND);
												// replace the general message by the snap specific one
												setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND_ON_SOME_LAYERS);
								}
				}

				/**
				 * Maps each configured service to its snap queries. Services that are not
				 * AbstractRestLayer instances are logged and left out, so they are never counted
				 * or fetched.
				 */
				private static Map<ServiceSource<?>, List<QueryDescQueryResults>> getSnapLayers(SnapItem snapConfig) {
								Map<ServiceSource<?>, Set<Layer2<?>>> layers = snapConfig.getLayerSets();
								Map<ServiceSource<?>, List<QueryDescQueryResults>> queryLayers = new HashMap<ServiceSource<?>, List<QueryDescQueryResults>>(layers.size());
								for (Map.Entry<ServiceSource<?>, Set<Layer2<?>>> entry : layers.entrySet()) {
												ServiceSource<?> origLayer = entry.getKey();
												if (origLayer instanceof AbstractRestLayer) {
																queryLayers.put(origLayer, createSnapQueries(origLayer, entry.getValue(), snapConfig));
												} else {
																ThrowableUtil.logWarning(Logs.CONFIG, "snap points not supported to this type of mapServiceConfig (" + origLayer.getClass() + ")", null);
												}
								}
								return queryLayers;
				}

				private static ServiceQueries<?> getQueryService(ServiceSource<?> origLayerCfg) {
								return (ServiceQueries<?>) ServiceDispatcher.INSTANCE.getService(origLayerCfg);
				}

				/**
				 * Builds one query per configured layer. A layer whose query building throws is
				 * logged with a failover code and skipped. A null query is skipped without
				 * logging, so the list can be shorter than the layer set, or empty.
				 */
				private static List<QueryDescQueryResults> createSnapQueries(ServiceSource<?> origLayerCfg, Set<Layer2<?>> layerCfg, SnapItem snapConfig) {
					List<QueryDescQueryResults> result = new ArrayList<>(layerCfg.size());
								for (Layer2<?> cfg : layerCfg) {
												try {
																UserQueryLayer query = findAllowedQuery(origLayerCfg, cfg);
																QueryDescQueryResults snapQuery = createSnapQuery(query, snapConfig, origLayerCfg);
																if (snapQuery != null) {
																				result.add(snapQuery);
																}
												} catch (Exception ex) {
																ThrowableUtil.create("No snap query on the layer " + cfg.toString(), ex, LOG_ERROR_CODE.FAILOVER).log();
												}
								}
								return result;
				}

				/**
				 * Uses the user's allowed query. If there is none and the profile is a
				 * SyntheticSnapLayer, the query of a DynamicFeatureLayer in the profile's layer
				 * set for this service is used instead. In both cases the profile's maximum
				 * feature count goes into the selection.
				 */
				private static QueryDescQueryResults createSnapQuery(UserQueryLayer query, SnapItem snapConfig, ServiceSource<?> origin) {
								if (query == null && snapConfig instanceof SyntheticSnapLayer) {
												// If standalone query not available, try to fetch it from DynamicFeatureLayer instead
												return createSnapQueryFromMap(snapConfig, origin);
								}
								return new QueryDescGeometrySelection(query, snapConfig.getMaxSnapFeatureCount());
				}

				/**
				 * Returns a selection for the first DynamicFeatureLayer met in the service's layer
				 * set, in the set's iteration order. Returns null when the set is missing or holds
				 * no such layer.
				 */
				private static QueryDescQueryResults createSnapQueryFromMap(SnapItem snapConfig, ServiceSource<?> origin) {
								Map<ServiceSource<?>, Set<Layer2<?>>> layerSets = snapConfig.getLayerSets();
								if (layerSets != null && layerSets.get(origin) != null) {
												for (Layer2<?> l : layerSets.get(origin)) {
																if (l instanceof DynamicFeatureLayer) {
																				return new QueryDescGeometrySelection(((DynamicFeatureLayer)l).getUserQuery(), snapConfig.getMaxSnapFeatureCount());
																}
												}
								}
								return null;
				}

				/**
				 * Combines all queries of one service into a single spatial query intersecting the
				 * current extent, and returns the service's feature count per query.
				 */
				private static Map<QueryDescQueryResults, Integer> querySnapRelations(ServiceSource<?> service, List<QueryDescQueryResults> queries, MapExtent currentExtent) {
								SpatialQuery spatial = AAQuery.ofList(queries);
								spatial.setSpatialRel(Spatial_Rel_List.INTERSECTS);
								spatial.setSelectionGeometry(currentExtent);
								return ((ServiceQueries<?>) ServiceDispatcher.INSTANCE.getService(service)).countByQuery(spatial);
				}

				/**
				 * Fetches the grouped geometries service by service. Every input service gets an
				 * entry, even if that entry is an empty map.
				 */
				private static Map<ServiceSource<?>, Map<QueryDescQueryResults, List<IPointColl>>> querySnapPointColls(Map<ServiceSource<?>, List<QueryDescQueryResults>> toQueryMap,
																SnapItem snapConfig, MapExtent currentExtent) {
								Map<ServiceSource<?>, Map<QueryDescQueryResults, List<IPointColl>>> answers = new HashMap<>(toQueryMap.size());
								for (Map.Entry<ServiceSource<?>, List<QueryDescQueryResults>> entry : toQueryMap.entrySet()) {
												ServiceSource<?> service = entry.getKey();
												List<QueryDescQueryResults> queries = entry.getValue();
												Map<QueryDescQueryResults, List<IPointColl>> answer = fetchSnapPoints(service, queries, currentExtent, snapConfig);
												answers.put(service, answer);
								}
								return answers;
				}

				private static Map<QueryDescQueryResults, List<IPointColl>> fetchSnapPoints(ServiceSource<?> origLayer, List<QueryDescQueryResults> layerCfg,
																MapExtent currentExtent, SnapItem snapConfig) {
								ServiceQueries<?> impl = getQueryService(origLayer);
								Map<QueryDescQueryResults, List<IPointColl>> pointsPaths = Collections.<QueryDescQueryResults, List<IPointColl>>emptyMap();
								// An empty query list skips the service call and yields the empty
								// map.
								if (!layerCfg.isEmpty()) {
												try {
																pointsPaths = impl.groupGeometries(currentExtent, layerCfg);
												} catch (UncheckedException ex) {
																// A too-many-snap-features failure gets the
																// profile's maximum as its message parameter. Every
																// caught exception is rethrown, so one failing
																// service aborts the whole request.
																if (ex.isCode(CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND)) {
																				ex.setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_SNAP_FEATURES_FOUND, snapConfig.getMaxSnapFeatureCount());
																}
																throw ex;
												}
								}
								return pointsPaths;
				}

				private static Set<ICoordinate<Double>> collectSnapPoints(Map<ServiceSource<?>, Map<QueryDescQueryResults, List<IPointColl>>> answers, MapExtent currentExtent) {
								// The set is synchronized because the parallel stream below adds
								// to it from several threads. Repeated coordinates collapse as far
								// as their equality allows.
								Set<ICoordinate<Double>> coords = Collections.synchronizedSet(new HashSet<ICoordinate<Double>>());
								for (Map<QueryDescQueryResults, List<IPointColl>> map : answers.values()) {
												for (List<IPointColl> snaps : map.values()) {
																snaps.parallelStream().forEach(ref -> {
																				// Only points strictly inside the extent are kept; a
																				// point whose fraction is exactly 0 or 1 on either
																				// axis is dropped.
																				coords.addAll(ref.getPointColl().stream().filter(pt -> isWithinExtent(pt, currentExtent)).collect(Collectors.toSet()));
																});
												}
								}
								return coords;
				}

				private static List<List<ICoordinate<Double>>> collectSnapPaths(Map<ServiceSource<?>, Map<QueryDescQueryResults, List<IPointColl>>> answers, SnapItem snapConfig) {
								List<IPointColl> paths = filterSnapResults(answers, snapConfig);
								// Paths are not clipped to the extent. All paths of every
								// supported result are flattened into one list.
								return paths.stream().map(IPointColl::getPaths).flatMap(Collection::stream).collect(Collectors.toList());
				}

				private static List<IPointColl> filterSnapResults(Map<ServiceSource<?>, Map<QueryDescQueryResults, List<IPointColl>>> answers, SnapItem snapConfig) {
								// Flattens every service's query results and keeps only those
								// whose query container's layer the profile supports.
								return answers.values().stream().map(Map::entrySet).flatMap(Set::stream).filter(sub -> supportsLayer(snapConfig, sub.getKey().getContainer())).map(Map.Entry::getValue).flatMap(List::stream).collect(Collectors.toList());
				}

				/**
				 * Whether the snap item's layer is the query's layer of the same service: one object, or one identifier. The
				 * snap items keep the layers of the service as they were loaded first, a reloaded service has new ones.
				 */
				private static boolean isSameLayer(Layer2<?> snapLayer, Layer2<?> queryLayer) {
								// A null query layer can only match through equals, and the snap
								// layer itself must not be null.
								return snapLayer.equals(queryLayer) || queryLayer != null && snapLayer.getIdentifier().equals(queryLayer.getIdentifier());
				}

				/**
				 * Whether the snap item supports the query's layer, as the snap item's own layer of the query's service.
				 */
				private static boolean supportsLayer(SnapItem snapConfig, UserQueryLayer container) {
								// If the profile holds a layer matching the container's layer on
								// that service, that layer's support decides. Otherwise the
								// container's own layer object is checked directly. This keeps the
								// answer right after a reload, when the objects differ but share
								// an identifier.
								Set<Layer2<?>> snapLayers = snapConfig.getLayerSets().get(container.getSource());
								if (snapLayers != null) {
												for (Layer2<?> snapLayer : snapLayers) {
																if (isSameLayer(snapLayer, container.getLayerObject())) {
																				return snapConfig.supportsLayer(snapLayer);
																}
												}
								}
								return snapConfig.supportsLayer(container.getLayerObject());
				}

				private static UserQueryLayer findAllowedQuery(ServiceSource<?> origLayerCfg, Layer2<?> layerCfg) {
								// Searches the queries the current user may display on the
								// service, and throws if there is no current user. The first query
								// whose layer equals the configured layer or shares its identifier
								// wins; if none does, the method returns null.
								for (UserQueryLayer query : SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY, origLayerCfg)) {
												if (layerCfg.equals(query.getLayer()) || isSameLayer(layerCfg, query.getLayerObject())) {
																return query;
												}
								}
								return null;
				}

				private static boolean isWithinExtent(ICoordinate<Double> coord, MapExtent currentExtent) {
								double[] ctrFrac = currentExtent.pointToFractions(coord);
								// Both fractions must lie in the open range 0 to 1. For example,
								// fractions 0.5 and 1.0 fail the check.
								return ctrFrac[0] > 0 && ctrFrac[0] < 1.0 && ctrFrac[1] > 0 && ctrFrac[1] < 1.0;
				}

				@Override
				public void process(Request request, RES_Client response) {
								// The cast is unchecked, so a request of another type fails with a
								// ClassCastException.
								querySnapPoints((GET_SNAP_Client)request, response);
				}
}
