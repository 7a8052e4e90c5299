/*
 * Answers a multi-layer identify request. It keeps each query the current user may identify with
 * that has identify settings. For each one it draws a square around the first node of the request
 * geometry, with the query's pixel buffer converted to map units at the current scale, and runs a
 * locate-features query with that square. The located records are then gathered per layer into a
 * REST result. Request parameters come from the ConnectionHolder's call parameters and the primary
 * map layer from MapContext. Located records are read back from MultiLayerSession after each query
 * has been processed.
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
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.handler.extcall.QueryLocateProcessor;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.layer.user.AUserLayerImpl;
import com.tormerel.functions.data.query.MultilayerQueryLayer;
import com.tormerel.functions.data.recordsets.MultiLayerSession;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ManagedLayer;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.functions.impl.toc.util.TocUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class IdentifyRequestBuilder {

  /**
   * Only static members are used, so instances are not needed.
   */
  private IdentifyRequestBuilder() {
    // do nothing
  }

  /**
   * Builds the REST response for the identify action. Buffer sizes are keyed by UserQuery in a
   * HashMap, so the order in which queries run, and with it the order of layers in the result,
   * follows the map's iteration order and not the authorization list.
   */
  public static REST_Client buildIdentifyRequest(final RES_Client inputRequest) {
    final long start = System.currentTimeMillis();
    final REST_Client result = new REST_Client();
    // retrieve necessary parameters
    final CallParameters parameters = (CallParameters) ConnectionHolder.instance().get();
    result.setAction(parameters.getAction());
    final GEOMETRY geometry = parameters.getGeometry();
    if (geometry == null) {
      ThrowableUtil.create("Query could not be parsed!", null, LOG_ERROR_CODE.REQUEST_CAN_NOT_BE_PARSED)
          .log();
    }
    /*
     * ==== step 1 === sanitize input request: collect list of queries with full query ids along
     * with buffer sizes
     * =========================================================================================
     */
    final Map<UserQuery, Integer> bufferSizes = IdentifyRequestBuilder.collectBufferSizes(
        SessionUserResolver.getCurrentUserOrThrow()
            .getAuthorizedObjects(UserQuery.class, EAuthorizableAction.IDENTIFY));
    final ManagedLayer primaryLayer = MapContext.current().getPrimaryConfig();
    // Map units covered by one pixel at LOW resolution for the request scale, in the primary
    // layer's map unit; multiplying a pixel buffer by it gives the buffer size in map units.
    final double unitsPerDot = UnitUtil
        .getUnitsPerDot(Resolution.LOW, primaryLayer.getMapUnit(), parameters.getScale());

    // extcallId -> layerId
    final Map<String, String> layerIdMap = new HashMap<>();
    // do requests
    final REST_MULTI_IDENTIFY_RESULT_Client multiInResult = new REST_MULTI_IDENTIFY_RESULT_Client();
    int featureCount = 0;
    for (final Map.Entry<UserQuery, Integer> e : bufferSizes.entrySet()) {
      // Registers this query's extcall id before its results are read, and the map is never
      // cleared, so records read back below can be tagged with the TOC layer key of any query seen
      // so far.
      layerIdMap.put(e.getKey().getQueryId(),
          TocUtils.LayerKeys.layerKey((AUserLayerImpl) e.getKey().getLayer()));
      // s2: create query
      final GEOMETRY bufferGeometry = IdentifyRequestBuilder
          .buildBufferGeometry(primaryLayer, unitsPerDot, e.getValue(), geometry);
      // s3: execute query
      final GET_EXTCALL_RESULTS_Client getExtCallRequest1 = new GET_EXTCALL_RESULTS_Client();
      getExtCallRequest1.setGEOMETRY(bufferGeometry);
      getExtCallRequest1.setSubaction(Subaction_List.GET___EXTCALL___LOCATE___FEATURES);
      final QueryLocateProcessor queryLocateProcessor = new QueryLocateProcessor();
      queryLocateProcessor.setQuery(e.getKey());

      // Runs the locate query with the buffered rectangle as geometry; what it finds is read back
      // through MultiLayerSession.groupByLayer() below.
      queryLocateProcessor.process(getExtCallRequest1, inputRequest);
      // collect result
      final Iterator<MultilayerQueryLayer> mIterator = MultiLayerSession.groupByLayer()
          .layerIterator();
      while (mIterator.hasNext()) {
        final MultilayerQueryLayer layer = mIterator.next();
        final Iterator<DataRecord> iterator = layer.recordIterator();

        final REST_MULTI_IDENTIFY_LAYER_Client restMultiLayer = new REST_MULTI_IDENTIFY_LAYER_Client();
        final String extCallId = layer.getLayerConfig().getQUERY().getExtcallid();
        // Null when the layer's extcall id matches no registered query; its features are then sent
        // with a null layer id.
        final String layerId = layerIdMap.get(extCallId);
        while (iterator.hasNext()) {
          // Counts every record read across all queries and layers; it feeds only the debug log.
          featureCount++;
          final DataRecord record = iterator.next();
          final REST_MULTI_IDENTIFY_FEATURE_Client multiFeature = IdentifyRequestBuilder
              .buildIdentifyFeature(layerId, record);
          restMultiLayer.getREST_MULTI_IDENTIFY_FEATURES().add(multiFeature);
        }
        // Layers without records are left out of the response, and only layers that are kept get
        // their extcall id set.
        if (!restMultiLayer.getREST_MULTI_IDENTIFY_FEATURES().isEmpty()) {
          restMultiLayer.setExtcallid(extCallId);
          multiInResult.getREST_MULTI_IDENTIFY_LAYERS().add(restMultiLayer);
        }
      }
    }
    result.setREST_MULTI_IDENTIFY_RESULT(multiInResult);
    Logs.CONTROLLER
        .debug("MULTILAYER_ACTION duration: " + (System.currentTimeMillis() - start) + ", featureCount: "
            + featureCount);
    return result;
  }

  /**
   * Returns an axis-aligned square centred on the first node of the parsed geometry, with a half
   * side of bufferPx times unitsPerDot. For example, bufferPx 5, unitsPerDot 2.0 and first node
   * (100, 200) give x from 90 to 110 and y from 190 to 210. Any further nodes of the original
   * geometry are ignored.
   */
  private static GEOMETRY buildBufferGeometry(final ManagedLayer<?> primaryLayer,
      final double unitsPerDot, final Integer bufferPx,
      final GEOMETRY originalGeom) {
    // original geometry
    final IPointColl originalPointColl = PointColl
        .parseCommGeometry(originalGeom, primaryLayer.getSpatialReference(),
            AgsRestConfig.defaults());
    // build buffer geometry
    final Double minX = originalPointColl.getFirstNode().getX() - bufferPx * unitsPerDot;
    final Double maxX = originalPointColl.getFirstNode().getX() + bufferPx * unitsPerDot;
    final Double minY = originalPointColl.getFirstNode().getY() - bufferPx * unitsPerDot;
    final Double maxY = originalPointColl.getFirstNode().getY() + bufferPx * unitsPerDot;
    // rectangle around the first node
    final List coords = new ArrayList<>(4);
    // Corners are listed top-left, top-right, bottom-right, bottom-left, assuming y grows upwards.
    coords.add(CoordinateBuilder.xy(minX, maxY).build());
    coords.add(CoordinateBuilder.xy(maxX, maxY).build());
    coords.add(CoordinateBuilder.xy(maxX, minY).build());
    coords.add(CoordinateBuilder.xy(minX, minY).build());

    final IPointCollPolygon bufferPointColl = PointCollPolygon
        .rectangle(coords, primaryLayer.getSpatialReference());

    final GEOMETRY geom = new GEOMETRY();
    geom.setGeometry(
        bufferPointColl.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
    return geom;

  }

  /**
   * Copies display value and feature id from the record and tags the feature with the layer key
   * the caller looked up.
   */
  private static REST_MULTI_IDENTIFY_FEATURE_Client buildIdentifyFeature(final String layerId,
      final DataRecord data) {
    final REST_MULTI_IDENTIFY_FEATURE_Client result = new REST_MULTI_IDENTIFY_FEATURE_Client();
    result.setDisplay_Value(data.getDisplayValue());
    result.setFeature_Id(data.getFeatureId());
    result.setLayer_Id(layerId);
    return result;
  }


  /**
   * Keeps only queries with a non-blank id whose layer is a QueryLayer with identify settings, and
   * maps each to its line/point buffer in pixels. Queries that compare equal collapse into one
   * entry, holding the later buffer.
   */
  public static Map<UserQuery, Integer> collectBufferSizes(final List<UserQuery> userQueries) {
    final Map<UserQuery, Integer> bufferSizes = new HashMap<>(userQueries.size());
    for (final UserQuery userQuery : userQueries) {
      // no empty queries
      if (!StringUtils.isNotBlank(userQuery.getQueryId())) {
        // Skipped when the query id is null, empty or whitespace only.
        continue;
      }
      // only query layers provide identify settings
      final UserLayer userLayer = userQuery.getLayer();
      if (!(userLayer instanceof QueryLayer)) {
        continue;
      }
      // Queries without identify settings get no entry and so are never run by
      // buildIdentifyRequest; the buffer is converted with intValue().
      if (((QueryLayer) userLayer).getIdentifySettings() != null) {
        bufferSizes.put(userQuery,
            ((QueryLayer) userLayer).getIdentifySettings().getLine_Point_Buffer().intValue());
      }

    }
    return bufferSizes;
  }


}
