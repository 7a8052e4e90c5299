/*
 * Declares the query operations a map or feature service offers: counting, extents, minimum and
 * maximum column values, record fetching, paging, spatial searches and request building. Most
 * batch methods take a list or QueryCollection of queries and return a map keyed by those query
 * objects, so each result is looked up with the query instance that was passed in.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.functions.api.map.MapExtent;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.batch.QueryCollection;
import com.tormerel.functions.impl.request.RequestParams;
import com.tormerel.functions.impl.request.Response2;

import java.util.List;
import java.util.Map;

public interface SpatialQueryService {

  /**
   * Unlike the batch methods, this takes one column, a query builder and a filter expression and
   * returns a single QueryResult.
   */
  QueryResult queryFeatures(
      ArcGisColumn column,
      QueryBuilder filter,
      FilterExpression query);

  <Q extends AbstractQuery<?>> Map<Q, Integer> countFeatures(QueryCollection<Q> queryCollection);
  <Q extends AbstractQuery<?>> Map<Q, Integer> countIntersecting(
      List<Q> entries,
      IPointColl region,
      Spatial_Rel_List relation);
  <Q extends AbstractQuery<?>> EnvelopeSyn getExtent(List<Q> entries);
  <V extends Comparable<V>> V minValue(ArcGisColumn column, V value2);
  <V extends Comparable<V>> V maxValue(ArcGisColumn column, V max);
  <Q extends AbstractQuery<?>> Map<Q, Cursor> fetchRecords(QueryCollection<Q> queryCollection);
  <Q extends AbstractQuery<?>> Map<Q, Cursor> findWithinDistance(
      List<Q> queryList,
      IPointColl fence,
      Distance distance,
      Spatial_Rel_List relation,
      boolean returnGeometry);
  void prefetch(List<AbstractQuery<?>> layerQueries);
  /**
   * Returns object ids as Long values for one query, filtered by a geometry and spatial relation,
   * rather than full records.
   */
  List<Long> findObjectIds(AbstractQuery<?> query, IPointColl geometry, Spatial_Rel_List relation);
  Response2 createRequest(List<String> layerNames, RequestParams param);
  /**
   * Builds a request from a map extent, a center point and per-layer parameters, returning a
   * Response2 like createRequest.
   */
  Response2 createNearestRequest(MapExtent extent, IPointCollSinglepoint centerPoint, List<RequestParams> layers);
  <Q extends AbstractQuery<?>> Map<Q, Cursor> fetchPage(int page, int pageSize, String cause, List<Q> entries);
}
