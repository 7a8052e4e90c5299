/*
 * Answers feature queries against a REST map service: counts, feature records, pages of related
 * records, nearest features, object ids, aggregates, extents and min/max statistics. Most public
 * methods build a request object bound to the map service, execute it, then read its result. The
 * multi-query methods share one failure policy: each query runs on its own, a failure is logged
 * and skipped when more than one query is given and rethrown when only one is, and an exception is
 * raised only if no query succeeded. Cursors from record queries are then enriched with buffer
 * highlights, per-feature attachment counts read from a companion table, and reprojected match
 * locations.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.EmptyPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.POLYGONSYMBOL_BUFFER_Config;
import com.tormerel.core.config.project.TOOL_SELECT_LINE_Config;
import com.tormerel.core.data.AggregateResult;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataContainer;
import com.tormerel.core.data.DataRecord;
import com.tormerel.core.data.cursor.DataCursor;
import com.tormerel.core.data.cursor.FeatureDataCursor;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.CompMultiParam;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ParamCondition;
import com.tormerel.core.data.query.condition.operator.CompareOperator;
import com.tormerel.core.data.query.condition.operator.MultiOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.LogScope;
import com.tormerel.functions.data.layer.LayerRegistry;
import com.tormerel.functions.geoserver.Column;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureSyn;
import com.tormerel.functions.geoserver.GeoLayer;
import com.tormerel.functions.geoserver.GeoServerContext;
import com.tormerel.functions.geoserver.GeometryService;
import com.tormerel.functions.geoserver.agsrest.FeatureContainer;
import com.tormerel.functions.geoserver.agsrest.RelationshipContainer;
import com.tormerel.functions.geoserver.agsrest.access.RestFeature;
import com.tormerel.functions.geoserver.agsrest.access.RestServiceAccess;
import com.tormerel.functions.geoserver.agsrest.base.RestServiceComponent;
import com.tormerel.functions.geoserver.agsrest.column.RestColumn;
import com.tormerel.functions.geoserver.agsrest.column.RestField;
import com.tormerel.functions.geoserver.agsrest.cursor.RestFeatureCursor;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceFeature;
import com.tormerel.functions.geoserver.agsrest.map.request.nearest.NearestFeatureRequest;
import com.tormerel.functions.geoserver.agsrest.map.request.query.RelatedRecordsRequest;
import com.tormerel.functions.geoserver.agsrest.map.request.query.aggregate.AggregateRequest;
import com.tormerel.functions.geoserver.agsrest.map.request.query.aggregate.AggregateRequestFactory;
import com.tormerel.functions.geoserver.agsrest.map.request.query.spatial.FeatureCountRequest;
import com.tormerel.functions.geoserver.agsrest.map.request.query.spatial.FeatureQueryRequest;
import com.tormerel.functions.geoserver.agsrest.map.request.query.spatial.FeatureQueryRequestBuilder;
import com.tormerel.functions.geoserver.agsrest.map.request.query.spatial.ObjectIdsRequest;
import com.tormerel.functions.geoserver.agsrest.map.request.query.statistics.GroupedStatisticsRequest;
import com.tormerel.functions.geoserver.agsrest.map.request.query.statistics.StatisticsRequest;
import com.tormerel.functions.geoserver.agsrest.query.DirectQuery;
import com.tormerel.functions.geoserver.agsrest.table.RestTable;
import com.tormerel.functions.impl.LayerQuery;
import com.tormerel.functions.impl.filter.AttributeFilter;
import com.tormerel.functions.impl.highlight.Highlight;
import com.tormerel.functions.impl.highlight.config.HighlightConfig;
import com.tormerel.functions.impl.highlight.config.buffer.BufferHighlightConfig;
import com.tormerel.functions.impl.highlight.item.GeometryHighlightItem;
import com.tormerel.functions.impl.projection.ProjectionProperty;
import com.tormerel.functions.impl.projection.RequiredProjections;
import com.tormerel.functions.impl.querying.DataQuery;
import com.tormerel.functions.impl.querying.param.ListQueryParams;
import com.tormerel.functions.impl.querying.param.QueryParam;
import com.tormerel.functions.impl.querying.param.RequestQueryParams;
import com.tormerel.functions.geoserver.agsrest.map.relatedquery.RelatedRecordsQuery;
import com.tormerel.functions.impl.request.FeatureRequest;
import com.tormerel.functions.impl.request.RequestResult;
import com.tormerel.functions.model.map.GeometryType;
import com.tormerel.functions.model.map.MapExtent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Implementation of {@link FeatureQueryService} that queries a REST map service.
 */
public class RestFeatureQuery extends RestServiceComponent implements FeatureQueryService
{
  /**
   * C'tor
   *
   * @param p_Service Associated service
   */
  RestFeatureQuery(final RestServiceAccess p_Service) 
  {
    // The class declares no fields of its own; every request reaches the service through inherited
    // accessors such as asMapService.
    super(p_Service);
  }

  @Override
  public <Q extends DataQuery<?>> Map<Q, Integer> countFeatures(final QueryParam<Q> p_QueryParam)
  {
    // A null parameter object fails at once, but a null query list inside it is tolerated and
    // treated as empty by the method it delegates to.
    if (p_QueryParam == null) throw new IllegalArgumentException("queryParam");
    return countIntersecting(p_QueryParam.getQueries(), 
                             p_QueryParam.getGeometry(), 
                             p_QueryParam.getSpatialRelation());
  }

  @Override
  public <Q extends DataQuery<?>> Map<Q, Integer> countIntersecting (List<Q> p_Queries,
                                                                     IPointColl p_SourcePointColl,
                                                                     Spatial_Rel_List p_SpatialRelation)
  {
    // A null list becomes empty, but an empty list never enters the loop, so oneQuerySucceeded
    // stays false and the method throws "All REST queries (count: 0) have failed" rather than
    // returning an empty map.
    final List<Q> queries = Optional.ofNullable(p_Queries)
                                    .orElse(Collections.<Q>emptyList());

    final IPointColl geometry = p_SourcePointColl;
    final Spatial_Rel_List spatialRelation = p_SpatialRelation;

    final Map<Q, Integer> resultMap = new HashMap<>();

    boolean oneQuerySucceeded = false;

    for (final Q q : queries)
    {
      try
      {
        // The last argument is true only for a DirectQuery; geometry and spatial relation are
        // passed unchanged, so a null geometry reaches the request as it is.
        final FeatureCountRequest query = 
          new FeatureCountRequest(this.asMapService(),
                                  q, 
                                  geometry, 
                                  spatialRelation,
                                  q instanceof DirectQuery);
        query.execute();

        // fetchResult is read only after execute; the map is keyed by the query object itself, so
        // an equal query given twice keeps the later count.
        resultMap.put(q, query.fetchResult());
        oneQuerySucceeded = true;
      }
      catch (final Exception ex)
      {
        // With two or more queries a failure is logged and the loop goes on; with exactly one it
        // is rethrown unchecked so the caller sees the real cause. Example: three queries, two
        // failing, return a map with one entry.
        if (queries.size() > 1)
          ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query feature count, continuing with more queries to be handled", ex);
        else
          throw ThrowableUtil.toUnchecked(ex);
      }
    }

    if (oneQuerySucceeded) return resultMap;
    throw ThrowableUtil.createException(String.format("All REST queries (count: %s) have failed.", queries.size()));
  }

  @Override
  public <Q extends DataQuery<?>> Map<Q, DataCursor> fetchRecords (final QueryParam<Q> p_QueryParam)
  {
    if (p_QueryParam == null) throw new IllegalArgumentException("queryParam");
    // Unlike countFeatures, this passes the distance and the return-geometry flag, so a distance
    // set on the parameter object turns the search into a buffered one.
    return findWithinDistance(p_QueryParam.getQueries(), 
                              p_QueryParam.getGeometry(), 
                              p_QueryParam.getDistance(), 
                              p_QueryParam.getSpatialRelation(), 
                              p_QueryParam.isReturnGeometry());
  }

  @Override
  public <Q extends DataQuery<?>> Map<Q, DataCursor> findWithinDistance (final List<Q> p_Queries,
                                                                         final IPointColl p_SourcePointColl,
                                                                         final Distance p_Distance,
                                                                         final Spatial_Rel_List p_SpatialRelation,
                                                                         final boolean p_ShouldReturnGeometry)
  {
    final List<Q> queries = Optional.ofNullable(p_Queries)
                                    .orElse(Collections.<Q>emptyList());

    IPointColl geometry = p_SourcePointColl;
    final Distance distance = p_Distance;
    final Spatial_Rel_List spatialRelation = p_SpatialRelation;

    // A LinkedHashMap keeps results in the order the queries were given, which callers reading the
    // first value (such as createRequest) depend on.
    final Map<Q, DataCursor> repos = new LinkedHashMap<>();
    final List<Highlight> highlights = new ArrayList<>();

    // With a distance, the search geometry is swapped for a buffer around the source, and two
    // highlights are prepared: the source shape drawn with the source sub-config, and the buffer
    // area drawn with the buffer config itself.
    if (distance != null)
    {
      // Only geometry is replaced; p_SourcePointColl stays unbuffered so the source highlight
      // shows the original shape.
      geometry = GeoServerContext.getInstance().getGeometryService().buffer(Collections.singletonList(p_SourcePointColl), distance);
      // The buffer symbol comes from the project's TOOL_SELECT_LINE_Config; createBufferConfig
      // substitutes a default when that config or its nested buffer symbol is missing.
      final BufferHighlightConfig<?> unprojectedCfg = createBufferConfig(AuthorizationContext.getInstance().getProjectConfiguration().get(TOOL_SELECT_LINE_Config.class));

      final Highlight hlSource = createBufferEntry(p_SourcePointColl, unprojectedCfg.getSourceConfig());
      final Highlight hlBuffer = createBufferEntry(geometry, unprojectedCfg);

      highlights.add(hlSource);
      highlights.add(hlBuffer);
    }

    boolean found = false;
    // zueviele keeps the most recent too-many-features error, so that when every query fails this
    // specific error is thrown instead of the generic one.
    UncheckedException zueviele = null;

    for (final Q q : queries)
    {
      try
      {
        final RestFeatureCursor cursor;

        // there are scenarios where we call findWithinDistance without knowing the proper geometry
        if (EmptyPointColl.getInstance() == geometry)
        {
          // Identity comparison with the shared empty instance: no server request is made, and the
          // query gets an empty cursor with its result schema so the later enrichment steps still
          // run on it.
          cursor = new RestFeatureCursor(
              new ArrayList<>(),
              q.getResultSchema(),
              false,
              geometry);
        }
        else
        {
          // The builder collects query, geometry, relation and geometry flag; the request's cursor
          // is read only after execute.
          final FeatureQueryRequest restQuery =
              new FeatureQueryRequestBuilder()
                  .withInfoLoader(this.asExtendedInfoLoader())
                  .withQuery(q)
                  .withGeometry(geometry)
                  .withSpatialRelation(spatialRelation)
                  .withReturnGeometry(p_ShouldReturnGeometry)
                  .build();

          restQuery.execute();

          cursor = restQuery.getCursor();
        }

        // Every cursor receives the same highlights list instance, so both shapes are attached to
        // each query's result.
        if (!highlights.isEmpty()) cursor.setHighlights(highlights);
        // Attachment counts are applied before matched points; both work on the cursor as returned
        // by the request, and a failure in either lands in the catch below like a query failure.
        addAttachmentCount(q, cursor);
        assignMatchedPoints(q, cursor);

        repos.put(q, cursor);
        found = true;
      }
      catch (final Exception ex)
      {
        // The exception is translated once here only to read its error code; the single-query
        // branch rethrows a fresh translation of the original.
        final UncheckedException translated = ThrowableUtil.toUnchecked(ex);

        if (CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND.equals(translated.getCode()))
          zueviele = translated;

        // Same policy as for counts: tolerate failures when several queries run, rethrow when only
        // one does.
        if (queries.size() > 1)
          ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query feature data, continuing with more queries to be handled", ex);
        else
          throw ThrowableUtil.toUnchecked(ex);
      }
    }

    // Precedence: any success returns the partial results; otherwise a recorded too-many-features
    // error; otherwise a generic failure with no cause.
    if (found) return repos;
    if (zueviele != null) throw zueviele;

    throw ThrowableUtil.createExceptionWithCause("all REST queries (count: " + queries.size() + ") have failed", null);
  }

  @Override
  public <Q extends DataQuery<?>> Map<Q, DataCursor> fetchPage (int page, 
    int count, 
    String relationshipClassName, 
    List<Q> queries)
  {
    // A HashMap here, so unlike findWithinDistance the result order does not follow the query
    // order.
    final Map<Q, DataCursor> resultMap = new HashMap<>();
    boolean oneQuerySucceeded = false;

    for (final Q q : queries)
    {
      try
      {
        // The cast to RelatedRecordsQuery sits inside the try, so a query of another type fails
        // with ClassCastException and is handled like any other failed query.
        final RelatedRecordsRequest query =
            new RelatedRecordsRequest(
                this.asMapService(),
                page,
                count,
                relationshipClassName,
                (RelatedRecordsQuery) q);
        query.execute();
        final RestFeatureCursor cursor = query.getResult();

        // Related records get attachment counts but neither highlights nor matched points.
        addAttachmentCount(q, cursor);
        resultMap.put(q, cursor);
        oneQuerySucceeded = true;
      }
      catch (final Exception ex)
      {
        if (queries.size() > 1)
          ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query related records, continuing with more queries to be handled", ex);
        else
          throw ThrowableUtil.toUnchecked(ex);
      }
    }

    if (oneQuerySucceeded) return resultMap;
    throw ThrowableUtil.createExceptionWithCause("all REST queries (count: " + queries.size() + ") have failed", null);
  }

  @Override
  public RequestResult createRequest(final List<String> p_PrimaryKeyValues, 
                                     final FeatureRequest p_Request)
  {
    final Column pkColumn = p_Request.getLayerInfo().getPrimaryColumn();
    final ParamCondition query;

    // Several keys build a CHOICE condition over all of them; one key builds an EQUAL condition.
    // Example: ["7","9"] gives CHOICE over 7 and 9, ["7"] gives EQUAL 7. An empty list reaches
    // get(0) and throws IndexOutOfBoundsException.
    if (p_PrimaryKeyValues.size() > 1)
    {
      query = 
        new CompMultiParam(pkColumn, 
                           MultiOperator.CHOICE, 
                           false, 
                           p_PrimaryKeyValues.toArray(new String[p_PrimaryKeyValues.size()]));
    }
    else
    {
      query = new CompOneParam(pkColumn, CompareOperator.EQUAL, false, p_PrimaryKeyValues.get(0));
    }

    // The condition is set on the caller's request object itself, so it still carries it after
    // this method returns.
    p_Request.setCondition(query);

    // Only the first cursor in the result map is used; with a single request query that is its own
    // result.
    final Map<?, DataCursor> featureSet = fetchRecords(RequestQueryParams.create(p_Request));
    if (featureSet.values().isEmpty()) return RequestResult.EMPTY;

    return RequestResult.of(p_Request, featureSet.values().iterator().next());
  }

  @Override
  public RequestResult createNearestRequest (MapExtent p_MapExtent, 
    IPointCollSinglepoint p_SinglePoint, 
    List<FeatureRequest> p_Requests)
  {
    // partitioningBy always yields both the true and false keys, so the two get calls below return
    // lists, possibly empty, never null.
    Predicate<FeatureRequest> isPolygon = req -> req.getLayerInfo().getGeometryType() == GeometryType.POLYGON;
    Map<Boolean, List<FeatureRequest>> groupedByGeometryType = p_Requests.stream()
        .collect(Collectors.partitioningBy(isPolygon));

    List<FeatureRequest> nonPolygonRequests = groupedByGeometryType.get(false);

    // Non-polygon requests are grouped by their integer line/point buffer, one nearest request per
    // distinct value. Example: buffers 5, 5 and 10 give two server requests, one carrying two
    // layers with buffer 5 and one with buffer 10.
    Function<FeatureRequest, Integer> byLineBufferConfig = req -> req.getConfig().getLine_Point_Buffer().intValue();
    Map<Integer, List<FeatureRequest>> requestsByBufferValue = nonPolygonRequests.stream()
        .collect(Collectors.groupingBy(byLineBufferConfig));

    final RequestResult result = RequestResult.create();
    requestsByBufferValue.forEach((bufferValue, requests) ->
        result.addAll(queryBufferGroup(p_MapExtent, p_SinglePoint, bufferValue, requests)));
    // Polygon layers are queried only when no point or line layer produced a hit, and then with a
    // buffer of 0.
    if (!result.isEmpty()) return result;

    List<FeatureRequest> polygonRequests = groupedByGeometryType.get(true);
    return polygonRequests.isEmpty()
        ? RequestResult.EMPTY
        : queryBufferGroup(p_MapExtent, p_SinglePoint, 0, polygonRequests);
  }

  private RequestResult queryBufferGroup (MapExtent p_MapExtent, 
                                          IPointCollSinglepoint p_Point, 
                                          int p_Buffer, 
                                          List<FeatureRequest> p_Requests)
  {
    // One nearest request covers the whole group; its result is read only after execute.
    final NearestFeatureRequest query = new NearestFeatureRequest(
        this.asMapService(),
        p_MapExtent,
        p_Point,
        p_Buffer,
        p_Requests
    );

    query.execute();
    return query.getResult();
  }

  @Override
  public List<Long> findObjectIds(final DataQuery<?> p_Query,
                                  final IPointColl p_SourcePointColl,
                                  final Spatial_Rel_List p_SpatialRelation) 
  {
    try
    {
      // No multi-query tolerance here: any failure of the single request is rethrown unchecked.
      final ObjectIdsRequest query =
          new ObjectIdsRequest(
              this.asMapService(),
              p_Query,
              p_SourcePointColl,
              p_SpatialRelation);

      query.execute();
      return query.fetchResult();
    }
    catch (final Exception ex)
    {
      throw ThrowableUtil.toUnchecked(ex);
    }
  }

  @Override
  public AggregateResult queryAggregate(final RestColumn p_AttributeSplitCol, 
    final QueryBuilder p_QueryBuilder, 
    final AttributeFilter p_Filter)
  {
    // The factory may return an empty Optional, in which case no request runs and an empty
    // AggregateResult is returned.
    final Optional<? extends AggregateRequest> byAggregate = AggregateRequestFactory.create(this.asExtendedInfoLoader(),
                                                                                          p_AttributeSplitCol, 
                                                                                          p_QueryBuilder, 
                                                                                          p_Filter);

    return byAggregate.map(AggregateRequest::fetchValues).orElse(AggregateResult.empty());
  }

  /**
   * The returned map is discarded; this call matters only for what fetching the records itself
   * does.
   */
  @Override
  public void prefetch(final List<DataQuery<?>> p_Queries) 
  {
    // Call Layer queries to fetch results from server
    this.fetchRecords(ListQueryParams.create(p_Queries));
  }

  @Override
  public <Q extends DataQuery<?>> EnvelopeSyn getExtent(final List<Q> p_Queries) 
  {
    // An empty list yields null rather than an empty envelope.
    if (p_Queries.isEmpty()) return null;
    // Only the first query's type is checked; if it is a LayerQuery the whole list is passed as
    // layer queries, and a null layer extent falls back to computing the extent from fetched
    // features.
    if (p_Queries.get(0) instanceof LayerQuery)
    {
      final EnvelopeSyn layerExtent = this.computeLayerExtent((List) p_Queries);
      if (layerExtent != null) return layerExtent;
    }

    return this.computeExtent((List) p_Queries);
  }

  private EnvelopeSyn computeExtent(final List<DataQuery<?>> p_Queries) 
  {
    // The accumulator starts null and is passed to union as it is on the first feature; features
    // with no envelope leave it unchanged.
    EnvelopeSyn resultExtent = null;

    for (final Map.Entry<?, DataCursor> queryResult : this.fetchRecords(
                                         ListQueryParams.create(p_Queries)).entrySet())
    {
      final DataCursor cursor = queryResult.getValue();
      // Only non-empty feature cursors contribute; moveToFirst comes before the do-while so the
      // first record is included.
      if (cursor != null && !cursor.isEmpty() && cursor instanceof FeatureDataCursor)
      {
        cursor.moveToFirst();
        do
        {
          final FeatureSyn currentFeature = (FeatureSyn) cursor.getCurrent();
          final EnvelopeSyn currentExtent = currentFeature.getGeometry().getEnvelope();
          if (currentExtent != null) resultExtent = currentExtent.union(resultExtent);
        } while (cursor.moveToNext());
      }
    }
    return resultExtent;
  }

  private <Q extends LayerQuery<?>> EnvelopeSyn computeLayerExtent(final List<Q> p_Queries) 
  {
    EnvelopeSyn resultExtent = null;

    for (final LayerQuery<?> layerQuery : p_Queries)
    {
      // The layer is looked up by identifier in this map service first and in the global
      // LayerRegistry only when the service has none.
      final String layerIdentifier = IdentifierFactory.ofObject(layerQuery.getDataContainer().getNewGenIdentifier());
      GeoLayer layer = (FeatureLayerRest) this.asMapService()
          .getLayer(layerIdentifier);
      if (layer == null) layer = LayerRegistry.getInstance().getLayer(layerIdentifier);
      for (final String attributeName : layerQuery.getAttributeNames())
      {
        final FeatureDescription attributeDescription = layer
            .getFeatureDescription(attributeName);
        if (null == attributeDescription) continue;
        // When the description needs data, the query's records are prefetched before its extent is
        // read below, so this order must stay.
        if (attributeDescription.requiresFetch())
        {
          // Fetch all the data
          this.prefetch(Collections.singletonList(layerQuery));
        }
        // Attributes without a description or without an extent are skipped; the rest are unioned
        // into one envelope across all queries.
        final EnvelopeSyn attributeExtent = attributeDescription.getExtent();
        if (attributeExtent == null) continue;
        resultExtent = attributeExtent.union(resultExtent);
      }
    }
    return resultExtent;
  }

  @Override
  public <V extends Comparable<V>> V queryMin(final RestColumn p_Column, 
    final V p_Limit) 
  {
    final MapService mapService = this.asMapService();
    // The condition keeps only values for which the column compares GREATER than p_Limit, and MIN
    // is taken over those. Example: values 3, 5, 8 with limit 5 return 8.
    final ParamCondition whereCondition = new CompOneParam(
        p_Column,
        CompareOperator.GREATER, 
        false,
        p_Limit);
    final StatisticsRequest query = new StatisticsRequest(
        mapService,
        p_Column,
        whereCondition,
        new Enum_Statistic_Function[]{Enum_Statistic_Function.MIN});
    query.execute();

    //noinspection unchecked
    return (V) query.getResult().get(Enum_Statistic_Function.MIN);
  }

  @Override
  public <V extends Comparable<V>> V queryMax(final RestColumn p_Column, 
    final V p_Limit) 
  {
    final MapService mapService = this.asMapService();
    // Mirror of queryMin: values SMALLER than p_Limit, then MAX. Example: values 3, 5, 8 with
    // limit 5 return 3.
    final ParamCondition whereCondition = new CompOneParam(
        p_Column,
        CompareOperator.SMALLER, 
        false,
        p_Limit);
    final StatisticsRequest query = new StatisticsRequest(
        mapService,
        p_Column,
        whereCondition,
        new Enum_Statistic_Function[]{Enum_Statistic_Function.MAX});
    query.execute();

    //noinspection unchecked
    return (V) query.getResult().get(Enum_Statistic_Function.MAX);
  }

  private <Q extends DataQuery<?>> void addAttachmentCount(final Q query, 
    final RestFeatureCursor cursor) 
  {
    // The log scope is opened in try-with-resources so it is closed on each of the early returns
    // below.
    try (final LogScope atmCountLog = new LogScope(
        "Getting Attachment Count",
        Logs.GEOSERVER))
    {
      DataContainer container = query.getDataContainer();

      // For a relationship container the attachments belong to its related table, so the lookup
      // continues with that table.
      if (container instanceof RelationshipContainer)
        container = ((RelationshipContainer) container).getRelatedTable();
      if (!(container instanceof FeatureContainer))
      {
        atmCountLog.log(
            "DataContainer is not a FeatureLayer or Table - attachments are not supported.");
        return;
      }

      final FeatureContainer featureContainer = (FeatureContainer) container;
      if (!featureContainer.hasAttachments())
      {
        atmCountLog.log("Layer or Table does not support attachments");
        return;
      }

      atmCountLog.log("Looking for table containing attachments...");
      // The attachment table is found by name from the container's name; see the pattern in
      // findAttachmentTable.
      final Optional<RestTable> optTable = findAttachmentTable(container);
      if (!optTable.isPresent())
      {
        atmCountLog.log("No matching table found");
        return;
      }
      final RestTable attachmentTable = optTable.get();

      atmCountLog.log("Matching table found: " + attachmentTable.getName());

      atmCountLog.log("Looking for relate column...");
      // The relate column is the first attachment-table column whose name starts with "REL_".
      final Optional<RestField> optRelColumn = findRelateColumn(
          attachmentTable);
      if (!optRelColumn.isPresent())
      {
        atmCountLog.log("No relate key column found");
        return;
      }
      final RestColumn relateColumn = (RestColumn) optRelColumn.get();

      // The target key is the first cursor column whose name ends the relate column's name.
      // Example: relate column REL_GLOBALID matches GLOBALID, but also a column named ID if ID
      // comes first in the schema.
      final Optional<? extends DataColumn> optTargetColumn = findTargetKeyColumn(cursor, relateColumn);
      if (!optTargetColumn.isPresent())
      {
        atmCountLog.log("No matching target key column found");
        return;
      }
      final DataColumn targetColumn = optTargetColumn.get();

      // Key values are sent as strings via String.valueOf, so a null key becomes "null".
      final List<String> values = collectKeyValues(cursor, targetColumn);
      final String[] array = values.toArray(new String[values.size()]);
      final Condition whereCondition = new CompMultiParam(
          relateColumn,
          MultiOperator.CHOICE,
          false,
          array);
      // The condition is validated before it is sent with a COUNT-only grouped statistics request.
      whereCondition.validate();
      final EnumSet<Enum_Statistic_Function> statFuncs = EnumSet.of(Enum_Statistic_Function.COUNT);
      atmCountLog.log("Requesting statistical information from server: " + this.asMapService().getIdentifier());
      final GroupedStatisticsRequest statRequest = new GroupedStatisticsRequest(
          this.asMapService(),
          relateColumn,
          attachmentTable,
          whereCondition,
          statFuncs);
      statRequest.execute();
      // Counts come back keyed by relate value as a string, matching how the keys were collected
      // above.
      final Map<String, Double> resultMap = statRequest.getCountsById();

      atmCountLog.log("Received Results, " + resultMap.size() + " of the " + cursor.getCount() + " features have attachments.");
      resultMap.entrySet().stream().forEach(e -> atmCountLog.log("ID: " + e.getKey() + " count: " + e.getValue()));

      applyAttachmentCounts(cursor, targetColumn, resultMap);
    }
  }

  private static void applyAttachmentCounts(final RestFeatureCursor p_FeatureCursor, 
                                            final DataColumn p_Column, 
                                            final Map<String, Double> p_AttachmentCounts)
  {
    // Each record is looked up by the same String.valueOf form of its key; a missing entry sets an
    // explicit count of 0, and the Double count is truncated by intValue.
    p_FeatureCursor.forEachRecord(d ->
    {
      final Object keyObj = d.getValue(p_Column);
      final int attachmentCount = Optional.ofNullable(p_AttachmentCounts.get(String.valueOf(keyObj)))
                                          .map(Number::intValue)
                                          .orElse(0);

      d.setAttachmentCount(attachmentCount);
    });
  }

  private static Optional<? extends DataColumn> findTargetKeyColumn(final RestFeatureCursor p_FeatureCursor, 
    final RestColumn p_RelationKeyColumn) 
  {
    return p_FeatureCursor.getSchema()
                          .getColumns()
                          .stream()
                          .filter(targetCol -> p_RelationKeyColumn.getName().endsWith(targetCol.getName()))
                          .findFirst();
  }

  private static List<String> collectKeyValues(final RestFeatureCursor p_FeatureCursor, 
                                               final DataColumn p_Column)
  {
    final List<String> values = new ArrayList<>();
    p_FeatureCursor.forEachRecord(d ->
    {
      Object keyObj = d.getValue(p_Column);
      values.add(String.valueOf(keyObj));
    });
    return values;
  }

  private Optional<RestTable> findAttachmentTable(final DataContainer p_Layer)
  {
    final String wantedName = p_Layer.getName();
    // The layer name is quoted in the pattern, so it is matched literally. A table named
    // "<layer name>__ATTACH" matches, optionally preceded by a dot-separated qualifier; for layer
    // "Pipes" both "Pipes__ATTACH" and "GIS.Pipes__ATTACH" qualify, but "OldPipes__ATTACH" does not.
    final Pattern tblRgxPattern = Pattern.compile('^' + "(?:.*\\.)?" + Pattern.quote(wantedName) + "__ATTACH" + '$');

    // A table qualifies only when the whole name matches the pattern; the Optional is empty when
    // no table does.
    return this.asMapService().findTable((Predicate<RestTable>) t -> tblRgxPattern.matcher(t.getName()).matches());
  }

  private static Optional<RestField> findRelateColumn(final RestTable p_Table)
  {
    final String relateColumnNamePrefix = "REL_";
    return p_Table.getColumns().stream()
                  .filter(c -> c.getName().startsWith(relateColumnNamePrefix))
                  .findFirst();
  }

  private static BufferHighlightConfig<?> createBufferConfig(final TOOL_SELECT_LINE_Config p_Root)
  {
    // Any missing level of the chain (root, BUFFER_SELECT_LINE or POLYGONSYMBOL_BUFFER) falls back
    // to a freshly constructed default symbol config, so fromSymbol always receives a non-null
    // config.
    final POLYGONSYMBOL_BUFFER_Config buffCfg =
        p_Root == null || p_Root.getBUFFER_SELECT_LINE() == null || p_Root.getBUFFER_SELECT_LINE().getPOLYGONSYMBOL_BUFFER() == null
            ? new POLYGONSYMBOL_BUFFER_Config()
            : p_Root.getBUFFER_SELECT_LINE().getPOLYGONSYMBOL_BUFFER();

    return BufferHighlightConfig.fromSymbol(buffCfg);
  }

  private static Highlight createBufferEntry(final IPointColl p_Geometry,
                                             final HighlightConfig<?, ?> p_Configuration)
  {
    // The geometry is wrapped as a single highlight item with the given config; the second
    // Highlight argument is left null.
    return new Highlight(new GeometryHighlightItem(p_Geometry, p_Configuration), null);
  }

  private static void assignMatchedPoints(final DataQuery p_Query,
                                          final DataCursor p_Cursor)
  {
    final Optional<RequiredProjections> optRequiredProjections = p_Query.getRequiredProjections();
    // Nothing happens when the query asks for no projections or the cursor is empty.
    if (!optRequiredProjections.isPresent() || p_Cursor.getCount() <= 0) return;

    final GeometryService geoOps = GeoServerContext.getInstance().getGeometryService();

    final List<MapServiceFeature> mapSvcFeatures = new ArrayList<>();
    // Records are walked from the cursor's current position to its end; only RestFeature records
    // carrying a map service feature are collected.
    do
    {
      final DataRecord mapSvcFeature = p_Cursor.getCurrent();
      if ((mapSvcFeature instanceof RestFeature)
          && ((RestFeature) mapSvcFeature).getMapServiceFeature() != null)
      {
        mapSvcFeatures.add(((RestFeature) mapSvcFeature).getMapServiceFeature());
      }
    }
    while (p_Cursor.moveToNext());

    final Map<IPointColl, MapServiceFeature> featLocations = new HashMap<>();
    for (final MapServiceFeature mapSvcFeature : mapSvcFeatures)
    {
      // Each feature's location becomes a single-part point in its geometry's spatial reference
      // and serves as the map key; if two locations are equal keys, the later feature replaces the
      // earlier one.
      final IPointColl location = PointCollPoint.singlepart(mapSvcFeature.getLocation(),
                                                            mapSvcFeature.getGeometry().getSpatialReference());
      featLocations.put(location, mapSvcFeature);
    }

    // Per target projection, all locations are reprojected in one call and each result is matched
    // back through its key, so a feature gains one projected location per required projection.
    for (final ProjectionProperty projectionProperty : optRequiredProjections.get().getProjections())
    {
      final Map<?, ?> reprojectionResults = geoOps.reprojectAll(featLocations.keySet(), projectionProperty.getTargetSrs());
      for (final Map.Entry<?, ?> reprojection : reprojectionResults.entrySet())
      {
        final MapServiceFeature feature = featLocations.get(reprojection.getKey());
        feature.addProjectedLocation((IPointCollSinglepoint) reprojection.getValue());
      }
    }
  }
}
