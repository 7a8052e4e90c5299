/*
 * Runs a buffer search for document-linked features and returns the doc service's answer as JSON.
 * It resolves the single selected feature and buffers its geometry by the requested radius. Each
 * spatially selectable layer that maps to a doc feature layer is then queried for features inside
 * the buffer, and their distances from the selected geometry are measured. Each layer's feature
 * set goes to the doc service in its own call, and the returned features are enriched with
 * coordinates, name and distance, then sorted. A doc service failure sets a user message instead
 * of a payload, and too many results clear the list.
 */
package com.tormerel.functions.controller.doc;

import com.tormerel.comm.beans.wocomm_cs.BUFFER_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client;
import com.tormerel.comm.beans.wocomm_cs.MULTILAYER_FILTERED_BUFFER_Client;
import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.comm.beans.wocomm_cs.Measurement_Type_List;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.CurrentUser;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.DataTable;
import com.tormerel.core.data.cursor.DataCursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.PaddingUtil;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.controller.doc.client.DocServiceModuleClientImpl;
import com.tormerel.functions.controller.doc.client.DocServiceModuleConnectionImpl;
import com.tormerel.functions.controller.doc.client.IDocServiceModuleClient;
import com.tormerel.functions.controller.doc.exception.DocServiceModuleClientException;
import com.tormerel.functions.controller.doc.feature.BufferedDocFeature;
import com.tormerel.functions.controller.doc.feature.IBufferedDocFeature;
import com.tormerel.functions.controller.doc.json.JsonUtil;
import com.tormerel.functions.controller.doc.json.dto.EStatus;
import com.tormerel.functions.controller.doc.json.resource.RestResourceFeatureCollImpl;
import com.tormerel.functions.controller.doc.json.resource.RestResourceFeatureImpl;
import com.tormerel.functions.controller.doc.json.resource.root.IRestResourceRoot;
import com.tormerel.functions.controller.doc.json.resource.root.RestResultResourceFeatureImpl;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayer;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayerId;
import com.tormerel.functions.data.feature.FeatureId;
import com.tormerel.functions.data.buffer.FeatureBufferManager;
import com.tormerel.functions.data.buffer.BufferSessionFactory;
import com.tormerel.functions.data.selection.BufferRecordset;
import com.tormerel.functions.data.selection.BufferSelection;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.functions.geoserver.GeoServerMapQuery;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.GeometrySource;
import com.tormerel.functions.geoserver.GeoServerLayerHandle;
import com.tormerel.functions.geoserver.agsrest.row.GeometryRow;
import com.tormerel.functions.geoserver.agsrest.layer.util.ValueListExtractor;
import com.tormerel.functions.geoserver.agsrest.map.query.buffer.geometry.GeometryBuffer;
import com.tormerel.functions.impl.LayerIdentifyQuery;
import com.tormerel.functions.impl.LayerQuery;
import com.tormerel.functions.impl.QueryMode;
import com.tormerel.functions.impl.querying.params.QueryBuilder;
import com.tormerel.functions.impl.querying.params.QueryParams;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.user.layer.NonSearchableLayer;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.unit.ILength;
import com.tormerel.unit.length.Lengths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class HandlerBufferResultsMultilayerDoc extends BaseController<GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client> {

	private static final Logger logger = Logs.CONTROLLER;

	/**
	 * Splits the main group filter on semicolons and trims the whitespace around each one, so "A ;
	 * B;C" becomes {"A", "B", "C"}.
	 */
	private static final Pattern semicolonPattern = Pattern.compile("\\s*;\\s*");

	@Override
	public void process(final GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client request, final RES_Client response) {
		// The try-with-resources closes the execution logger even when buffering throws; only
		// DocServiceModuleClientException is caught below, so every other failure propagates to
		// the caller.
		try(ExecutionLogger executionLogger = new ExecutionLogger("DOC :: BUFFER", Logs.UTIL)) {

			/// BUFFER
			executionLogger.log(String.format("Process Document-related Feature Search for radius %s m...", request.getBufferdistance()));
			// Throws unless the request selection holds exactly one feature id; the map may lack
			// layers that had no hits.
			final Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> layerFeatures = bufferSelectionFeatures(request, executionLogger);
			logLayerResults(layerFeatures, executionLogger);
			executionLogger.log("Process Document-related Feature Search for radius, done!");
			/// BUFFER ///////

			// DOC SERVICE MODULE QUERY
			executionLogger.log("Processing doc module query...");
			final String resourceUrl = request.getDoc_Service_Request_Url();
			final String softwareClientId = request.getClient_Id();
			// The request's user is passed as the business application id and its user group as
			// the user id; both go on unchanged to the doc service connection.
			final String businessApplicationId = request.getUser();
			final String userId = request.getUser_Group();
			final String docGrps = request.getDoc_Service_Request_Filter_Maingroups();
			final long maxFeatures = request.getResult_Count();
			final IRestResourceRoot root;
			try {
				root = collectLayerResults(resourceUrl, softwareClientId, businessApplicationId, userId, layerFeatures, docGrps, maxFeatures);

				final BUFFER_RESULTS_Client bufferResponse = new BUFFER_RESULTS_Client();
				final MULTILAYER_FILTERED_BUFFER_Client bufferJsonResult = new MULTILAYER_FILTERED_BUFFER_Client();
				// A FAILED result returned early by collectLayerResults is serialized here as is,
				// the same way as a successful one.
				bufferJsonResult.setJson(JsonUtil.toJson(root));
				bufferResponse.setMULTILAYER_FILTERED_BUFFER(bufferJsonResult);
				response.setBUFFER_RESULTS(bufferResponse);
			} catch (DocServiceModuleClientException e) {
				if (logger.isEnabledFor(Level.WARN)) {
					ThrowableUtil.logWarn(logger, String.format("DOC :: resource: %s", resourceUrl), e);
				}
				SessionContext ctx = SessionContext.getInstanceFromSession();
				ctx.setUserMessage(CLIENT_ERROR_CODE.DOC_SERVICE_CALL_FAILED);
			}
			executionLogger.log("Processing doc module query, done!");
			// DOC SERVICE MODULE QUERY/////////
		}
	}

	/**
	 * Collects the features of the given layer and sub groups of the given set of buffered features
	 * and calls the REST Resource located by the given <code>pResourceUrl</code>.
	 *
	 * @param pResourceUrl The REST Resource URI
	 * @param pLayerFeatures A Map of layers and their buffered features
	 * @return The collected features, or the first failed result
	 * @throws DocServiceModuleClientException If a call of the doc service fails
	 */
	static IRestResourceRoot collectLayerResults(final String pResourceUrl, final String softwareClientId, final String businessApplicationId, final String userId, final Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> pLayerFeatures, final String docGrps, final long maxFeatures) throws DocServiceModuleClientException {
		final List<RestResourceFeatureImpl> collectedFeatures = new ArrayList<>();
		RestResourceFeatureCollImpl featuresWithMainGroups = null;
		long executionMs = 0;
		// The label lets the result limit check below leave both loops at once; layers are visited
		// in the map's iteration order, which decides the order of the doc service calls.
		OUT: for (final Map.Entry<EOeiFeatureLayer, Set<IBufferedDocFeature>> layerFeatures : pLayerFeatures.entrySet()) {
			final EOeiFeatureLayer layer = layerFeatures.getKey();
			final Set<IBufferedDocFeature> bufferedFeatures = layerFeatures.getValue();
			// Null layers and empty feature sets are skipped, so they cause no doc service call.
			if (layer != null && !CollectionUtils.isEmpty(bufferedFeatures)) {
				final IRestResourceRoot result = queryDocService(pResourceUrl, softwareClientId, businessApplicationId, userId, layer, bufferedFeatures, docGrps);
				// The first failed layer aborts the whole collection, and features already
				// gathered from earlier layers are dropped.
				if (result.getStatus() == EStatus.FAILED) {
					return result;
				}
				// Execution times are summed over all successful layer calls.
				executionMs += result.getExecutionMs();
				final RestResultResourceFeatureImpl resultFeatures = (RestResultResourceFeatureImpl) result;
				for (final RestResourceFeatureImpl feature : resultFeatures.getCollection().getFeatures()) {
					// Throws if the doc service returns a feature that was not in the buffered set
					// sent for this layer.
					final IBufferedDocFeature bufferedFeature = findBufferedFeature(bufferedFeatures, feature);
					feature.setCoordX(bufferedFeature.getCoordX());
					feature.setCoordY(bufferedFeature.getCoordY());
					feature.setName(bufferedFeature.getName());
					feature.setDistance(bufferedFeature.getDistance());
					collectedFeatures.add(feature);
					// The check is strictly greater, so with maxFeatures 10 the 11th feature trips
					// it and the result is then emptied rather than cut to 10.
					if (collectedFeatures.size() > maxFeatures) {
						SessionContext ctx = SessionContext.getInstanceFromSession();
						if (ctx != null) {
							ctx.setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND);
						}
						collectedFeatures.clear();
						break OUT;
					}
				}
			}
		}
		RestResultResourceFeatureImpl result = new RestResultResourceFeatureImpl();
		featuresWithMainGroups = new RestResourceFeatureCollImpl();
		// With no features the collection stays without a features array and the execution time is
		// left unset, but the status is still OK.
		if (CollectionUtils.isNotEmpty(collectedFeatures)) {
			// Uses the natural ordering of RestResourceFeatureImpl, so features from all layers
			// end up in one sorted list.
			Collections.sort(collectedFeatures);
			featuresWithMainGroups.setFeatures(collectedFeatures.stream().toArray(size -> new RestResourceFeatureImpl[size]));
			result.setExecutionMs(executionMs);
		}
		result.setStatus(EStatus.OK);
		result.setCollection(featuresWithMainGroups);
		return result;
	}

	/**
	 * Resolves the doc feature layer for the given external call id.
	 * @param extId The layers external id
	 * 
	 * @return A instance of the OEILayer, otherwise <code>null</code>
	 */
	static EOeiFeatureLayer resolveLayer(final String extId) {
		// A blank external call id means the layer has no doc mapping; callers treat a null result
		// as "not a doc layer" and skip it.
		if (StringUtils.isBlank(extId)) {
			return null;
		}
		return EOeiFeatureLayer.get(EOeiFeatureLayerId.get(extId));
	}

	/**
	 * Returns only layers whose buffer query found rows, keyed in enum declaration order. It also
	 * updates the buffer selection state and shows the buffer results in the UI.
	 */
	private static Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> bufferSelectionFeatures(final GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client request, final ExecutionLogger executionLogger) {
		// FEATURES
		executionLogger.log("Getting recordset for selection...");
		final Set<FeatureId> ids = FeatureId.fromSelection(request.getSELECTION());
		if(CollectionUtils.isEmpty(ids)) {
			throw ThrowableUtil.newException("the selection did not contain any FID's");
		}
		if(ids.size() > 1) {
			throw ThrowableUtil.newException("the selection did contain multiple FID's");
		}
		final FeatureId activeFid = ids.iterator().next();
		final FeatureBufferManager handler = BufferSessionFactory.getManager();
		BufferSelection bufferSelection = handler.getSelection();
		// An existing selection is refreshed when its first feature id equals the active one and
		// otherwise switched to it; when there is no selection, neither happens and only
		// setSelection below runs.
		if(bufferSelection != null) {
			if (StringUtils.equals(bufferSelection.getFeatureIds().iterator().next().toString(), activeFid.toString())) {
				handler.refreshSelection();
			} else {
				handler.selectFeature(activeFid);
			}
		}
		handler.setSelection(request.getSELECTION());
		BufferRecordset recordset = handler.getRecordset(activeFid);
		executionLogger.log("Getting recordset for selection, done!");

		// BUFFER
		executionLogger.log("Creating buffer...");
		// A missing buffer distance falls back to a radius of 0.
		double radius = 0;
		if (request.getBufferdistance() != null) {
			radius = request.getBufferdistance();
		}
		final Pair<GeometryBuffer, IPointColl> bufferTuple = createBufferPair(recordset, radius);
		executionLogger.log("Creating buffer, done!");

		// QUERY LAYERS
		executionLogger.log("Querying features for each searchable layer...");
		// These keep the key and config of the last doc layer that was queried, even one with no
		// hits. They stay null when no doc layer is reached, and then the UI feedback below is
		// skipped.
		LayerKey layerKey = null;
		LAYER_Config layerConfig = null;

		final Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> collectedFeatures = new EnumMap<>(EOeiFeatureLayer.class);

		final List<UserLayer> userLayers = CurrentUser.getAuthorizations().getLayers(EAuthorizableAction.SELECT_SPATIAL);
		executionLogger.log(String.format("Count of searchable layers: %d ...", userLayers.size()));
		for (final UserLayer userLayer : userLayers) {
			// Skip none searchable layers
			if (userLayer instanceof NonSearchableLayer) {
				continue;
			}
			final GeoServerLayerHandle mapServiceLayerHandle = userLayer.getMapService().getLayerHandle();
			if (mapServiceLayerHandle == null) {
				continue;
			}

			final LAYER_Config queryLayerConfig = (LAYER_Config) userLayer.getConfig();
			if (queryLayerConfig == null || queryLayerConfig.getQUERY() == null) {
				continue;
			}

			// Skip if the server layer is not a doc layer
			final EOeiFeatureLayer featureLayer = resolveLayer(queryLayerConfig.getQUERY().getExtcallid());
			if (featureLayer == null) {
				continue;
			}

			// Query features inside the buffer
			LayerQuery identifyQuery = new LayerQuery(userLayer, QueryMode.IDENTIFY, Selection_Type_List.NEW);
			identifyQuery.prepare();
			layerKey = identifyQuery.getLayerKey();
			layerConfig = queryLayerConfig;
			final GeoServerMapQuery mapService = (GeoServerMapQuery) GeoServerRegistry.INSTANCE.lookup(layerKey);
			final QueryParams params = QueryBuilder.build(identifyQuery);
			// The buffer polygon is the spatial filter, so only features intersecting the buffer
			// come back.
			params.setGeometry(bufferTuple.getLeft().getGeometry());
			params.setCountOnly(false);
			DataCursor dataCursor = mapService.query(params).get(identifyQuery);
			// A layer without hits gets no map entry at all, not an empty set.
			if (dataCursor == null || dataCursor.isEmpty()) {
				continue;
			}
			final Set<IBufferedDocFeature> docFeatures = new HashSet<>();
			final List<String> foundFids = new ArrayList<>();
			final DataTable table = dataCursor.getTable();
			dataCursor.moveFirst();
			// A do-while is used because moveFirst has already positioned the non-empty cursor on
			// its first row.
			do {
				final DataRow row = dataCursor.getCurrentRow();
				QueryResult res = identifyQuery.getResult();
				final IBufferedDocFeature docFeature = toBufferedFeature(
					table, row, featureLayer,
					extractFeatureValue(res, row)
				);
				if (docFeature != null) {
					docFeatures.add(docFeature);
					// The primary key string collected here is the same value toBufferedFeature
					// parses as the feature id.
					foundFids.add(row.getValue(table.getPrimaryColumn()).toString());
				}
			} while (dataCursor.moveNext());
			if (CollectionUtils.isNotEmpty(foundFids)) {
				// Distances are measured from the selected feature's unbuffered geometry, the
				// right side of the pair, to each found feature, keyed by id string.
				final LayerIdentifyQuery layerIdentifyQuery = new LayerIdentifyQuery(mapServiceLayerHandle, layerKey, foundFids);
				final Map<String, ILength> distances = mapService.measureDistances(
						layerIdentifyQuery,
						bufferTuple.getRight(),
						(Measurement_Type_List) null
				);
				applyDistances(docFeatures, distances);
			}
			collectedFeatures.put(featureLayer, docFeatures);
		}
		executionLogger.log("Querying features for each searchable layer, done!");

		// UI FEEDBACK
		executionLogger.log("Handling the feature buffer results...");
		// The buffer results are shown with the last queried layer's key and config, and only the
		// active feature is marked.
		if (layerKey != null && layerConfig != null) {
			Set<FeatureId> activeFeatureIds = new HashSet<>(1);
			activeFeatureIds.add(activeFid);
			handler.showBufferResults(
				layerKey, recordset.getLayerContext(), layerConfig,
				bufferTuple.getLeft(), request.isShow_Buffer(),
				recordset,
				activeFeatureIds
			);
		}
		executionLogger.log("Handling the feature buffer results, done!");

		return collectedFeatures;
	}

	/**
	 * Fetches the geometry of the selected recordset, requires exactly one, and pairs its buffer
	 * with the raw geometry used later for distance measuring.
	 */
	private static Pair<GeometryBuffer, IPointColl> createBufferPair(final BufferRecordset recordset, final double radius) {
		GeoServerLayerHandle serverLayer = (GeoServerLayerHandle) recordset.getLayerContext().getServerLayer();
		LayerKey layerKey = recordset.getLayerKey();
		List<String> values = ValueListExtractor.extractValues(recordset.getRecords().iterator());
		M_Values_Key m_Values_s = BufferRecordset.extractMValuesKey(recordset.getRecords().iterator());
		LayerIdentifyQuery query = new LayerIdentifyQuery(serverLayer, layerKey, values, m_Values_s);
		final GeoServerMapQuery mapQuery = (GeoServerMapQuery) GeoServerRegistry.INSTANCE.lookup(layerKey);
		List<IPointColl> geoms = mapQuery.queryGeometries(query);
		if (CollectionUtils.isEmpty(geoms) || geoms.size() > 1) {
			throw ThrowableUtil.newException("geometry - exactly one is expected");
		}
		// The radius is taken in the map service's own unit, so 50 means 50 of whatever getUnit
		// returns.
		return Pair.of(mapQuery.buffer(geoms, Lengths.create(radius, mapQuery.getUnit()), null), geoms.get(0));
	}

	private static IRestResourceRoot queryDocService(String pResourceUrl, String softwareClientId, String businessApplicationId, String userId, EOeiFeatureLayer layer, Set<IBufferedDocFeature> props, String docGrps) throws DocServiceModuleClientException {
		// A new client is built for every layer call from the same connection parameters.
		IDocServiceModuleClient client = DocServiceModuleClientImpl.getInstance(DocServiceModuleConnectionImpl.newInstance(pResourceUrl, softwareClientId, businessApplicationId, userId));
		String[] docGrpsSplitted = null;
		// A blank group filter becomes null, so the doc service gets no main group restriction.
		if (StringUtils.isNotBlank(docGrps)) {
			docGrpsSplitted = semicolonPattern.split(docGrps);
		}
		// The ids follow the set's iteration order, one slot per buffered feature.
		long[] ids = new long[props.size()];
		int i = 0;
		for (IBufferedDocFeature prop : props) {
			ids[i++] = prop.getRestFeatureId();
		}
		return client.filterFeatures(
			layer,
			ids,
			docGrpsSplitted
		);
	}

	/**
	 * A linear scan matching the layer by identity and the REST id; it runs once per returned
	 * feature, so the cost grows with both counts.
	 */
	private static IBufferedDocFeature findBufferedFeature(final Set<IBufferedDocFeature> bufferedFeatures, final RestResourceFeatureImpl rsFeature) {
		for (final IBufferedDocFeature bufferedFeature : bufferedFeatures) {
			if (bufferedFeature.getLayer() == rsFeature.getLayer() && bufferedFeature.getRestFeatureId() == rsFeature.getId()) {
				return bufferedFeature;
			}
		}
		throw ThrowableUtil.newException("REST Feature is not buffered");
	}

	private static IBufferedDocFeature toBufferedFeature(final DataTable table, final DataRow row, EOeiFeatureLayer layer, String featureName) {
		// A primary key that is not numeric makes Long.parseLong throw and aborts the whole buffer
		// search.
		final long featureId = Long.parseLong(row.getValue(table.getPrimaryColumn()).toString());
		final IBufferedDocFeature docFeature = new BufferedDocFeature(layer, featureId);
		docFeature.setName(featureName);
		final ICoordinate coord = getCentroid(row);
		if (coord != null) {
			docFeature.setCoordX((Double) coord.getX());
			docFeature.setCoordY((Double) coord.getY());
		} else {
			// Every row must have a centroid; a single row without one fails the whole request.
			throw ThrowableUtil.newException(String.format("no centroid found for row %s", row));
		}
		return docFeature;
	}

	/**
	 * Returns null unless the row is a GeometryRow whose geometry source has a centroid.
	 */
	private static ICoordinate<Double> getCentroid(final DataRow row) {
		GeometrySource geomSource = null;
		if (row instanceof GeometryRow) {
			geomSource = ((GeometryRow)row).getGeometrySource();
		}
		return geomSource != null && geomSource.getCentroid() != null  ? geomSource.getCentroid() : null;
	}

	private static void applyDistances(final Set<IBufferedDocFeature> docs, final Map<String, ILength> distances) {
		for (final IBufferedDocFeature doc : docs) {
			// Features whose id string has no entry in the measured map get a null distance.
			doc.setDistance(distances.get(String.valueOf(doc.getId())));
		}
	}

	private static void logLayerResults(final Map<EOeiFeatureLayer, Set<IBufferedDocFeature>> layerFeatures, final ExecutionLogger executionLogger) {
		// An empty map only logs the notice; the loop that follows then has nothing to print.
		if(MapUtils.isEmpty(layerFeatures)) {
			executionLogger.log("No Features found.");
		}
		for (final Map.Entry<EOeiFeatureLayer, Set<IBufferedDocFeature>> layerFeature : layerFeatures.entrySet()) {
			executionLogger.log(String.format("Layer :: %s", layerFeature.getKey()));
			int f = 1;
			for (final IBufferedDocFeature doc : layerFeature.getValue()) {
				executionLogger.log(String.format("Feature %s :: %s", PaddingUtil.leftPad(3, f), doc.toStringSimple()));
				f++;
			}
			executionLogger.log("#######################################################################");
		}
	}

	/**
	 * The query result's name extractor supplies the display name stored on each buffered feature.
	 */
	private static String extractFeatureValue(final QueryResult queryResult, final DataRow row) {
		return queryResult.getNameExtractor().extract(row);
	}
}
