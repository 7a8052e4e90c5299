/*
 * Answers an identify request by searching every identify-allowed user query around the first
 * point of the request geometry and gathering the hits per layer into the REST response.
 * collectBufferSizes picks the queries that take part and gives each a buffer in dots.
 * buildSearchPolygon turns that buffer into a square search area in map units. Each query is run
 * as a locate-features external call through ExtCallRenderer, and its records are then read back
 * from MultiLayerRecords and converted by toIdentifyFeature.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_MULTI_IDENTIFY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_MULTI_IDENTIFY_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_MULTI_IDENTIFY_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.query2.ExtCallRenderer;
import com.tormerel.functions.geoserver.ManagedService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.toc.nodes.TocUtils;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.MultiLayerResult;
import com.tormerel.functions.selection.MultiLayerRecordSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class IdentifyHandler.
 */
public class IdentifyHandler {

    /**
     * Instantiates a new identify handler.
     */
    private IdentifyHandler() {
    }

    /**
     * Identify.
     *
     * @param userSession the user session
     * @return the REST client
     */
    public static REST_Client identify(final RES_Client userSession) {
	// Start time feeds only the duration in the debug log at the end.
	final long startTime = System.currentTimeMillis();
	final REST_Client restClient = new REST_Client();
	final CallParameters callParams = ExternalCallSession.getCurrent();
	restClient.setAction(callParams.getAction());
	// query feature by location
	final GEOMETRY geometry = callParams.getGeometry();
	if (geometry == null) {
	    ThrowableUtil.create("Query could not be parsed!", null, LOG_ERROR_CODE.REQUEST_CAN_NOT_BE_PARSED).log();
	}
	// Only queries the current user may identify with are considered; getCurrentUserOrThrow fails
	// the whole request when no user is resolved.
	final List<UserQuery> identifyLayers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQuery.class, EAuthorizableAction.IDENTIFY);
	final Map<UserQuery, Integer> buffersizes = collectBufferSizes(identifyLayers);
	final ManagedService<?> primaryService = MapServiceContext.getCurrent().getPrimaryServiceConfig();
	final double scale = callParams.getScale();
	// Converts one screen dot at low resolution into map units of the primary service at the
	// requested scale, so buffers given in dots become map distances.
	final double unitsPerDot = UnitUtil.getUnitsPerDot(Resolution.LOW, primaryService.getUnits(), scale);
	// Maps each processed query's lookup key to its TOC layer key; results are later matched back
	// through their query's extcallid.
	final Map<String, String> lookuptable = new HashMap<>();
	final REST_MULTI_IDENTIFY_RESULT_Client multiResult = new REST_MULTI_IDENTIFY_RESULT_Client();
	int rowCount = 0;
	// Buffer sizes sit in a HashMap, so queries are processed in no fixed order.
	for (final Map.Entry<UserQuery, Integer> entry : buffersizes.entrySet()) {
	    final UserQuery layer = entry.getKey();
	    lookuptable.put(layer.getLookupKey(), TocUtils.LayerKeys.getLayerKey((AUserLayer) layer.getBaseQuery()));
	    // The search area is rebuilt per query because each layer category has its own buffer.
	    final GEOMETRY rectangleRequest = buildSearchPolygon(primaryService, unitsPerDot, entry.getValue(), geometry);
	    final GET_EXTCALL_RESULTS_Client extCall = new GET_EXTCALL_RESULTS_Client();
	    extCall.setGEOMETRY(rectangleRequest);
	    extCall.setSubaction(Subaction_List.GET___EXTCALL___LOCATE___FEATURES);
	    final ExtCallRenderer extCallRenderer = new ExtCallRenderer();
	    extCallRenderer.setUserQuery(layer);
	    // Rendering fills the shared multi-layer result map that is read right after, so the read
	    // must follow this call.
	    extCallRenderer.process(extCall, userSession);
	    final Iterator<MultiLayerRecordSet> resultIterator = MultiLayerRecords.getLayerResultMap().getRecordSetIterator();
	    while (resultIterator.hasNext()) {
		final MultiLayerRecordSet multiLayerSet = resultIterator.next();
		final Iterator<MultiLayerResult> featureSetIterator = multiLayerSet.iterateRecords();
		final REST_MULTI_IDENTIFY_LAYER_Client multiIdentifyLayer = new REST_MULTI_IDENTIFY_LAYER_Client();
		final String extCallId = multiLayerSet.getLayerConfig().getQUERY().getExtcallid();
		// When no processed query has a lookup key equal to this extcallid, layerId is null and
		// features carry no layer id.
		final String layerId = lookuptable.get(extCallId);
		while (featureSetIterator.hasNext()) {
		    final MultiLayerResult record = featureSetIterator.next();
		    // Counts records across all layers; used only for the debug log.
		    rowCount++;
		    final REST_MULTI_IDENTIFY_FEATURE_Client feature = toIdentifyFeature(layerId, record);
		    multiIdentifyLayer.getREST_MULTI_IDENTIFY_FEATURES().add(feature);
		}
		// Layers without any records are left out of the response.
		if (!multiIdentifyLayer.getREST_MULTI_IDENTIFY_FEATURES().isEmpty()) {
		    multiIdentifyLayer.setExtcallid(extCallId);
		    multiResult.getREST_MULTI_IDENTIFY_LAYERS().add(multiIdentifyLayer);
		}
	    }
	}
	restClient.setREST_MULTI_IDENTIFY_RESULT(multiResult);
	Logs.CONTROLLER.debug("MULTILAYER_ACTION duration: " + (System.currentTimeMillis() - startTime) + ", featureCount: " + rowCount);
	return restClient;
    }

    /**
     * Build search polygon.
     *
     * @param primaryService the primary service
     * @param unitsPerDot the units per dot
     * @param buffer the buffer
     * @param geometry the geometry
     * @return the g e o m e t r y
     */
    private static GEOMETRY buildSearchPolygon(final ManagedService<?> primaryService, final double unitsPerDot, final Integer buffer, final GEOMETRY geometry) {
	// Only the first node of the parsed geometry is used as the centre; other nodes of a line or
	// polygon are ignored.
	final IPointColl coll = PointColl.parseCommGeometry(geometry, primaryService.getSpatialReference(), RestContext.getInstance());
	// Example: first node (100, 50), buffer 5, unitsPerDot 2.0 gives left 90, right 110, top 60,
	// bottom 40, a square 20 units wide.
	final Double left = coll.getFirstNode().getX() - (buffer * unitsPerDot);
	final Double right = coll.getFirstNode().getX() + (buffer * unitsPerDot);
	final Double top = coll.getFirstNode().getY() + (buffer * unitsPerDot);
	final Double bottom = coll.getFirstNode().getY() - (buffer * unitsPerDot);
	// Corners are added clockwise from top-left: top-left, top-right, bottom-right, bottom-left.
	final List coordinates = new ArrayList<>(4);
	coordinates.add(CoordinateBuilder.xy(left, top).build());
	coordinates.add(CoordinateBuilder.xy(right, top).build());
	coordinates.add(CoordinateBuilder.xy(right, bottom).build());
	coordinates.add(CoordinateBuilder.xy(left, bottom).build());
	final IPointCollPolygon newPoly = PointCollPolygon.rectangle(coordinates, primaryService.getSpatialReference());
	final GEOMETRY rectangleRequest = new GEOMETRY();
	// The rectangle is sent as a coordinate string in full format, the form the external call
	// geometry takes.
	rectangleRequest.setGeometry(newPoly.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
	return rectangleRequest;
    }

    /**
     * To identify feature.
     *
     * @param layerId the layer id
     * @param result the result
     * @return the RE s t_ multi_ identify_ feature_ client
     */
    private static REST_MULTI_IDENTIFY_FEATURE_Client toIdentifyFeature(final String layerId, final MultiLayerResult result) {
	final REST_MULTI_IDENTIFY_FEATURE_Client feature = new REST_MULTI_IDENTIFY_FEATURE_Client();
	feature.setDisplay_Value(result.getFormattedValue());
	feature.setFeature_Id(result.getIdentifier());
	feature.setLayer_Id(layerId);
	return feature;
    }

    /**
     * Collect buffer sizes.
     * 
     * @param identifyLayers the identify layers
     * @return the map
     */
    public static Map<UserQuery, Integer> collectBufferSizes(final List<UserQuery> identifyLayers) {
	// Only queries with a non-blank lookup key and a ConfiguredQueryLayer backend that has a layer
	// category get an entry; all others are not searched.
	final Map<UserQuery, Integer> bufferSizes = new HashMap<>(identifyLayers.size());
	for (final UserQuery layer : identifyLayers) {
	    if (StringUtils.isNotBlank(layer.getLookupKey())) {
		final UserQueryContainer backend = layer.getBaseQuery();
		if (backend instanceof ConfiguredQueryLayer && ((ConfiguredQueryLayer) backend).getLayerCategory() != null) {
		    // The category's line/point buffer, taken as an int, is the half-width of the search
		    // square in dots.
		    bufferSizes.put(layer, ((ConfiguredQueryLayer) backend).getLayerCategory().getLine_Point_Buffer().intValue());
		}
	    }
	}
	return bufferSizes;
    }

}
