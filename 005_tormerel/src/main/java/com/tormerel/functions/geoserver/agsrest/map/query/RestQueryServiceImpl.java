/*
 * Runs counts, feature fetches, related-record pages, nearest-feature lookups, id lookups,
 * distinct values, extents and min/max statistics against the map service by building an operation
 * object, calling execute() and only then reading its result or output. The multi-query methods
 * all handle errors the same way: each query runs on its own, a failure is logged when there are
 * several queries and rethrown when there is only one, and a generic failure is thrown when no
 * query succeeded. Fetched cursors are enriched in place with buffer entries, per-row attachment
 * counts read from a companion attachment table, and projected anchor points. Extent lookup and
 * record refresh reuse fetchRecords.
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
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.POLYGONSYMBOL_BUFFER_Config;
import com.tormerel.core.config.project.TOOL_SELECT_LINE_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.FeatureCursor;
import com.tormerel.core.data.query.QueryDefinition;
import com.tormerel.core.data.query.condition.AbstractFieldCondition;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.core.data.query.condition.operator.CompareOperator;
import com.tormerel.core.data.query.condition.operator.SetOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.scope.ProgressLog;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.LayerColumn;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.WrappedLayer;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.columns.RestColumn;
import com.tormerel.functions.geoserver.agsrest.cursor.ServiceCursor;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.PointAnchor;
import com.tormerel.functions.geoserver.agsrest.map.operations.nearest.NearestFeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.relatedquery.RelatedRecordsQuery;
import com.tormerel.functions.geoserver.agsrest.map.operations.query.distinctvalues.DistinctValuesConverter;
import com.tormerel.functions.geoserver.agsrest.map.relatedquery.distinctvalues.DistinctValuesQuery;
import com.tormerel.functions.geoserver.agsrest.map.operations.query.features.FeatureCountQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.FeatureIdsQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.MapSnapshotBuilder;
import com.tormerel.functions.geoserver.agsrest.map.statistics.FieldStatisticsOperation;
import com.tormerel.functions.geoserver.agsrest.map.statistics.GroupedStatisticsOperation;
import com.tormerel.functions.geoserver.agsrest.relates.RelateQuery;
import com.tormerel.functions.geoserver.agsrest.rows.RestRow;
import com.tormerel.functions.geoserver.agsrest.layer2.TableLayer;
import com.tormerel.functions.impl.LayerQuery;
import com.tormerel.functions.impl.buffer.BufferEntry;
import com.tormerel.functions.impl.buffer.geometry.BufferedGeometry;
import com.tormerel.functions.impl.buffer.symbol.SymbolStyle;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.projections.CentroidProjections;
import com.tormerel.functions.impl.projections.ProjectionDefinition;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.collection.QueryCollection;
import com.tormerel.functions.impl.querying.collection.QueryCollections;
import com.tormerel.functions.impl.querying.collection.RequestQueryCollections;
import com.tormerel.functions.impl.querying.related.relationship.RelatedQuery;
import com.tormerel.functions.impl.request.RequestParams;
import com.tormerel.functions.impl.request.Response2;
import com.tormerel.functions.mapping.display.MapExtent;
import com.tormerel.functions.mapping.display.PointCollFactory;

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
 * Every operation built here receives the map service from asMapService(), which comes from the
 * ServiceAccessor base that the constructor fills.
 */
public class RestQueryServiceImpl
    extends ServiceAccessor
    implements SpatialQueryService
{

    /**
     * Package-private, so only code in this package can create the service; the map service goes
     * straight to the base class.
     */
    RestQueryServiceImpl(final MapService layer)
    {
        super( layer );
    }
    
    
    
    /**
     * Only the queries, geometry and spatial relations of the collection are used for counting;
     * its distance and include-points settings play no part here.
     */
    @Override
    public <Q extends AbstractQuery<?>> Map<Q, Integer> countFeatures(final QueryCollection<Q> queryParam)
    {
        if (queryParam == null)
        {
            throw new IllegalArgumentException("queryParam");
        }

        return this.countIntersecting(
            queryParam.getQueries(), queryParam.getGeometry(), queryParam.getSpatialRelations());
    }
    
    
    
    /**
     * Returns one count per query that succeeded. A null query list becomes an empty list, and
     * with no queries the loop never sets oneSuccess, so the method ends by throwing "All REST
     * queries (count: 0) have failed."
     */
    @Override
    public <Q extends AbstractQuery<?>> Map<Q, Integer> countIntersecting(
        List<Q> queries, final IPointColl points, final Spatial_Rel_List relList)
    {
        queries = Optional.ofNullable( queries )
            .orElse( Collections.emptyList() );
        
        final IPointColl geomExt = points;
        final Spatial_Rel_List spatRelList = relList;
        
        // Unordered map: callers must look counts up by query rather than rely on iteration order.
        final Map<Q, Integer> resultList = new HashMap<>();
        boolean oneSuccess = false;
        
        for (final Q query: queries)
        {
            try
            {
                // The last argument is true only when the query is a RelateQuery, so relate
                // queries are flagged to the count operation.
                final FeatureCountQuery countFeatsQuery = new FeatureCountQuery(
                    this.asMapService(),
                    query, 
                    geomExt,
                    spatRelList,
                    query instanceof RelateQuery);
    
                countFeatsQuery.execute();
                
                resultList.put(query, countFeatsQuery.getResult());
                oneSuccess = true;
            }
            catch (final Exception ex)
            {
                // With a single query its exception propagates at once, so the caller sees the
                // real cause instead of the generic "all have failed" message thrown below.
                if (queries.size() > 1)
                {
                    // if there is more than one query, just log
                    // the exception and continue processing
                    ThrowableUtil.logThrowable(Logs.GEOSERVER,
                        "failed to query feature count, continuing with more queries to be handled", ex);
                }
                else
                {
                    // otherwise, throw the exception for a single query
                    throw ThrowableUtil.toUnchecked(ex);
                }
            }
            
        } // for: all queries
        
        // On partial success only successful queries have keys; for example, with three queries of
        // which two fail, the map holds exactly one entry.
        if (oneSuccess)
        {
            return resultList;
        }
        
        throw ThrowableUtil.newFailure(String.format(
            "All REST queries (count: %s) have failed.", queries.size()));
    }
    
    
    
    /**
     * All settings of the collection, including distance and include-points, are forwarded to the
     * search.
     */
    @Override
    public <Q extends AbstractQuery<?>> Map<Q, Cursor> fetchRecords(final QueryCollection<Q> queryParam)
    {
        if (queryParam == null)
        {
            throw new IllegalArgumentException("queryParam");
        }

        return this.findWithinDistance(
            queryParam.getQueries(),
            queryParam.getGeometry(),
            queryParam.getDistance(),
            queryParam.getSpatialRelations(),
            queryParam.isIncludePoints());
    }
    
    
    
    /**
     * Fetches one cursor per query. Without a distance the given geometry is used as it is; with a
     * distance the search runs against a buffer around it, and both shapes are attached to every
     * returned cursor.
     */
    @Override
    public <Q extends AbstractQuery<?>> Map<Q, Cursor> findWithinDistance(
        List<Q> queries, final IPointColl points, Distance distance,
        final Spatial_Rel_List relList, final boolean includePoints)
    {
        queries = Optional.ofNullable( queries )
            .orElse( Collections.emptyList() );
        
        final IPointColl geomExt = points;
        final Distance distBuf = distance;
        final Spatial_Rel_List spatRelList = relList;
        // Insertion-ordered, so the cursors come back in the same order as the queries.
        final Map<Q, Cursor> resultList = new LinkedHashMap<>();
        final List<BufferEntry> additionalEntries = new ArrayList<>();

        IPointColl pointsThatCouldTouchSelection = points;
        
        // The buffered geometry replaces the input as the spatial filter for all queries, and two
        // buffer entries are prepared: the input geometry drawn with the original symbol and the
        // buffer drawn with the buffer style.
        if (distBuf != null)
        {
            // create the buffer that is used as the spatial filter within the
            // search
            pointsThatCouldTouchSelection = MapContext.current().getPrintOperations()
                .buffer(Collections.singletonList(geomExt), distBuf);
            
            // The symbol settings come from the current group project's select-line tool
            // configuration; resolveBufferSymbol falls back to a default symbol configuration when
            // any level of it is missing.
            final BufferSource<?> bufferSource = resolveBufferSymbol(
                GroupProjectSession.requireGroupProject().getProjectConfig().getConfigParameter(TOOL_SELECT_LINE_Config.class));
            
            final BufferEntry originalBuffer = createBufferFeatures(geomExt,
                bufferSource.getOriginalSymbol());
            
            final BufferEntry buffer = createBufferFeatures(pointsThatCouldTouchSelection,
                bufferSource);
            
            additionalEntries.add( originalBuffer );
            additionalEntries.add( buffer );
        }
        
        boolean oneSuccess = false;
        UncheckedException lastException = null;
        
        for (final Q query: queries)
        {
            try
            {
                final ServiceCursor records;
                
                // Identity comparison with the shared empty instance: only that instance skips the
                // server request and yields an empty cursor built for the query's record source.
                if (EmptyPointColl.getInstance() == pointsThatCouldTouchSelection)
                {
                    // EMPTY COORDINATES COLLECTION AS AN INPUT -> EMPTY RESULT
                    records = new ServiceCursor(new ArrayList<>(), query.getRecordSource(),false,pointsThatCouldTouchSelection);
                }
                else
                {
                    // REGULAR QUERY
                    final FeaturesQuery featuresQuery =
                        new MapSnapshotBuilder()
                            .service(this.asMapService())
                            .query(query)
                            .geometry(pointsThatCouldTouchSelection)
                            .spatialRelations(spatRelList)
                            .includePoints(includePoints)
                            .build();
                    
                    featuresQuery.execute();
                    records = featuresQuery.getCursor();
                }
                
                // The same two buffer entries are added to each query's cursor.
                if (!additionalEntries.isEmpty())
                {
                    records.addBufferEntries(additionalEntries);
                }
                
                // Attachment counts are attached first, then anchor points are projected; both
                // work on the cursor in place before it is stored in the result.
                this.addAttachmentCounts(query, records);
                
                this.linkSinglePoints( query, records );
                
                resultList.put(query, records);
                oneSuccess = true;
            }
            catch (final Exception ex)
            {
                // Only TOO_MANY_FEATURES_FOUND errors are kept. If every query fails, the last
                // such error is thrown instead of the generic failure. For example, if the first
                // query hits the feature limit and the second fails in another way, the caller
                // receives the feature-limit error.
                final UncheckedException systemException = ThrowableUtil.toUnchecked(ex);
                
                if (CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND.equals(systemException.getCode()))
                {
                    lastException = systemException;
                }
                
                // Same rule as counting: with several queries failures are logged, and a single
                // query's failure is thrown at once.
                if (queries.size() > 1)
                {
                    // if there is more than one query, just log
                    // the exception and continue processing
                    ThrowableUtil.logThrowable(Logs.GEOSERVER,
                        "failed to query feature data, continuing with more queries to be handled", ex);
                }
                else
                {
                    // otherwise, throw the exception for a single query
                    throw ThrowableUtil.toUnchecked(ex);
                }
            }

        } // for: all queries
        
        if (oneSuccess)
        {
            return resultList;
        }
        else if (lastException != null)
        {
            throw lastException;
        }
        else 
        {
            // Also reached when the query list is empty, because oneSuccess stays false and no
            // error was recorded.
            throw ThrowableUtil.newFailureWithCause("all REST queries (count: " + queries.size() + ") have failed", null);
        }
    }
    
    
    
    /**
     * Fetches a page from the related table, according to the specified WHERE
     * clause.
     * 
     * @param pageIndex     Index of the page to get.
     * @param pageSize      The number of rows per page.
     * @param pageWhere     The WHERE clause to apply to the related query.
     * @param queries       The queries to fetch related records for.
     * @return The related records per query.
     */
    @Override
    public <Q extends AbstractQuery<?>> Map<Q, Cursor> fetchPage(
        final int pageIndex,
        final int pageSize,
        final String pageWhere,
        final List<Q> queries)
    {
        // Unordered result. The query list is not null-guarded, and an empty list ends in the
        // generic failure below.
        final Map<Q, Cursor> resultList = new HashMap<>();
        boolean oneSuccess = false;
        
        for (final Q query : queries)
        {
            try
            {
                final ServiceCursor records;
                // Each query is cast to RelatedQuery inside the try, so a query of another type
                // fails there and is handled like any other failed query.
                final RelatedRecordsQuery relatedRecordsQuery = new RelatedRecordsQuery(
                    this.asMapService(), pageIndex, pageSize, pageWhere,
                    (RelatedQuery) query);
    
                relatedRecordsQuery.execute();
                records = relatedRecordsQuery.getOutput();
                
                // Related pages receive attachment counts but no buffer entries or anchor
                // projection.
                this.addAttachmentCounts(query, records);
                
                resultList.put(query, records);
                oneSuccess = true;
            }
            catch (final Exception ex)
            {
                if (queries.size() > 1)
                {
                    // if there is more than one query, just log
                    // the exception and continue processing
                    ThrowableUtil.logThrowable(Logs.GEOSERVER,
                        "failed to query related records, continuing with more queries to be handled", ex);
                }
                else
                {
                    // otherwise, throw the exception for a single query
                    throw ThrowableUtil.toUnchecked(ex);
                }
            }
            
        } // for: all queries
        
        if (oneSuccess)
        {
            return resultList;
        }
        
        throw ThrowableUtil.newFailureWithCause("all REST queries (count: " + queries.size() + ") have failed", null);
    }
    
    
    
    @Override
    public Response2 createRequest(
        final List<String> ids, final RequestParams params)
    {
        // Builds a filter on the layer's primary column. More than one id gives a set (CHOICE)
        // condition over all ids; exactly one id gives an EQUAL condition. An empty list is
        // rejected by ids.get(0) throwing.
        final LayerColumn c = params.getLayerInfo().getPrimaryColumn();
        
        AbstractFieldCondition condition;
        if (ids.size() > 1)
        {
            condition = new ConditionBuilder(
                c,
                SetOperator.CHOICE,
                false,
                ids.toArray(new String[ids.size()]));
        }
        else
        {
            condition = new CompOneParam(
                c,
                CompareOperator.EQUAL,
                false,
                ids.get(0));
        }
        
        // The condition is written into the caller's params object, which then drives the fetch.
        params.setCondition(condition);
        
        final Map<?, Cursor> result = this
                .fetchRecords( RequestQueryCollections.from( params ) );
        
        if (result.values().isEmpty())
        {
            return Response2.EMPTY;
        }

        // Only the first cursor of the result map is used for the response.
        return Response2.of(params, result.values().iterator().next());
    }
    
    
    
    /**
     * Requests the nearest features for a given point. Non-polygon requests
     * are grouped by their configured buffer size and queried first; the
     * polygon requests are only queried if those deliver no result.
     * 
     * @param extent
     *            The current map extent.
     * @param anchorPoint
     *            The point to search around.
     * @param requests
     *            The requests to query.
     * @return The response.
     */
    @Override
    public Response2 createNearestRequest(final MapExtent extent, final IPointCollSinglepoint anchorPoint, final List<RequestParams> requests)
    {
        // partitioningBy always creates both the true and the false key, so the get calls below
        // never return null even when one side has no requests.
        final Predicate<RequestParams> isPolygon = p -> p.getLayerInfo().getGeometryType() == PointCollFactory.POLYGON;
        final Map<Boolean,List<RequestParams>> groups = requests.stream().collect( Collectors.partitioningBy(isPolygon) );
        
        // group non-polygon requests by buffer size
        
        final Function<RequestParams,Integer> byBufferSize = p -> p.getToolConfig().getLine_Point_Buffer().intValue();
        // Non-polygon requests are grouped by the integer value of their configured point/line
        // buffer. For example, buffers 5, 5 and 10 give two groups, so two nearest-feature queries
        // run: one for two requests and one for one request. The groups are held in a map without
        // a defined order.
        final Map<Integer,List<RequestParams>> byBuffer = groups.get(false).stream().collect( Collectors.groupingBy(byBufferSize) );
        
        // query features
        
        final Response2 response = Response2.create();
        // Each buffer group runs its own nearest-feature operation, and all outputs are collected
        // into one response.
        byBuffer.forEach( (size,l) -> response.add( queryByPointBuffer(extent,anchorPoint,size.intValue(),l) ) );
        
        if (response.isEmpty() == false)
        {
            // non-polygons contain specific items
            return response;
        }

        // <== region: query the polygon items if nothing else was found
        final List<RequestParams> polygonParams = groups.get(true);
        
        if (!polygonParams.isEmpty())
        {
            // Polygon requests are queried with a buffer of 0, and only when no point or line
            // request matched anything.
            return this.queryByPointBuffer(extent, anchorPoint, 0, polygonParams);
        }
        
        return Response2.EMPTY;
    }
    
    
    
    /**
     * Runs a single nearest-feature operation for one group of requests that share a buffer size;
     * execute() must come before getOutput().
     */
    private Response2 queryByPointBuffer(
        final MapExtent scale,
        final IPointCollSinglepoint anchorPoint,
        final int metricBufferSize,
        final List<RequestParams> requests)
    {
        final NearestFeaturesQuery nearestQuery = new NearestFeaturesQuery(
            this.asMapService(), scale, anchorPoint, metricBufferSize, requests);
        
        nearestQuery.execute();
        
        return nearestQuery.getOutput();
    }
    
    
    
    /**
     * Single query without fallback: any failure is rethrown as an unchecked exception.
     */
    @Override
    public List<Long> queryFeatureIds(
        final AbstractQuery<?> query, final IPointColl points, final Spatial_Rel_List relList)
    {
        try
        {
            final FeatureIdsQuery idsQuery = new FeatureIdsQuery(
                this.asMapService(), query, points, relList);
            
            idsQuery.execute();
            
            return idsQuery.getResult();
        }
        catch (final Exception ex)
        {
            throw ThrowableUtil.toUnchecked(ex);
        }
    }
    
    
    
    @Override
    public QueryResult queryDistinctValues(
        final RestColumn column, final QueryDefinition definition, final FilterExpression filter)
    {
        // When the distinct-value lookup finds nothing, an empty QueryResult is returned instead
        // of null.
        return (QueryResult) DistinctValuesQuery.find(this.asMapService(), column, definition, filter)
            .map(DistinctValuesConverter::toResult)
            .orElse(QueryResult.empty());
    }
    
    
    
    @Override
    public void refreshRecords(final List<AbstractQuery<?>> queries)
    {
        // The returned cursors are discarded. extentFromDescriptions calls this when a feature
        // description reports an unknown extent, then reads the extent from that description
        // again.
        this.fetchRecords( QueryCollections.from( queries ) );
    }
    
    
    
    @Override
    public <Q extends AbstractQuery<?>> EnvelopeSyn queryExtent(final List<Q> queries)
    {
        // No queries means no extent, so null is returned.
        if (queries.isEmpty())
        {
            return null;
        }
        
        // Only the first query's type is checked. If it is a LayerQuery, extents stored in the
        // feature descriptions are tried first. Records are fetched only when none of those yields
        // an extent.
        if (queries.get(0) instanceof LayerQuery)
        {
            // prefer the extents known from the feature descriptions
            final EnvelopeSyn extent = this.extentFromDescriptions((List) queries);
            
            if (extent != null)
            {
                return extent;
            }
        }
        
        return this.extentFromRecords((List) queries);
    }
    
    
    
    /**
     * Extent is the union of the envelopes of all fetched feature geometries. It starts as null,
     * so the first union call receives null as its argument. The result stays null when no cursor
     * is a non-empty FeatureCursor or no geometry has an envelope.
     */
    private EnvelopeSyn extentFromRecords(final List<AbstractQuery<?>> queries)
    {
        EnvelopeSyn extent = null;
        
        for (final Object item : this.fetchRecords( QueryCollections.from( queries ) ).values())
        {
            final Cursor value = (Cursor) item;
            
            if (value != null && !value.isEmpty() && value instanceof FeatureCursor)
            {
                // The cursor is rewound before the do/while, so the first row is read before
                // moveNext is called.
                value.moveToFirst();
                
                do
                {
                    final EnvelopeSyn featureExtent = ((GeometryFeature) value.current()).getGeometry().getEnvelope();
                    
                    if (featureExtent != null)
                    {
                        extent = featureExtent.union(extent);
                    }
                }
                while (value.moveNext());
            }
        }
        
        return extent;
    }
    
    
    
    /**
     * Unions the stored extents of every named feature of every query; features with no
     * description or no extent are skipped.
     */
    private <Q extends LayerQuery<?>> EnvelopeSyn extentFromDescriptions(final List<Q> queries)
    {
        EnvelopeSyn extent = null;
        
        for (final LayerQuery query : queries)
        {
            final String layerId = IdentifierFactory.toLayerId(query.getDataSource().getNewGenIdentifier());
            
            // The layer is looked up first in the map service and, when it is not found there,
            // among the temporary layers.
            DynamicLayer layer = (FeatureLayerRest) this.asMapService().getLayer(layerId);
            
            if (layer == null)
            {
                layer = TemporaryLayers.getInstance().getLayer(layerId);
            }
            
            for (final String featureName : (List<String>) query.getFeatureNames())
            {
                final FeatureDescription featureDescription = layer.getFeatureDescription(featureName);
                
                if (null == featureDescription)
                {
                    continue;
                }
                
                // An unknown extent triggers a full fetch of this query, once per such feature
                // name. For example, a query with three feature names, two of them unknown, causes
                // two fetches before their extents are read.
                if (featureDescription.isExtentUnknown())
                {
                    this.refreshRecords(Collections.singletonList(query));
                }
                
                final EnvelopeSyn featureExtent = featureDescription.getExtent();
                
                if (featureExtent == null)
                {
                    continue;
                }
                
                extent = featureExtent.union(extent);
            }
        }
        
        return extent;
    }
    
    
    
    /**
     * Finds the smallest value strictly greater than the given one, using a MIN statistic under a
     * GREATER filter. For example, column values 3, 7 and 9 with value 5 give 7. The result is
     * cast unchecked to the caller's type.
     */
    @Override
    public <V extends Comparable<V>> V queryMinimumAbove(final RestColumn column, final V value)
    {
        final MapService service = this.asMapService();
        final CompOneParam condition = new CompOneParam(column, CompareOperator.GREATER, false,
            value);
        final FieldStatisticsOperation statistics = new FieldStatisticsOperation(service,
            column, condition, new Enum_Statistic_Function[] { Enum_Statistic_Function.MIN });
        
        statistics.execute();
        
        return (V) statistics.getOutput().get(Enum_Statistic_Function.MIN);
    }
    
    
    
    /**
     * Mirror of queryMinimumAbove, using a MAX statistic under a SMALLER filter: values 3, 7 and 9
     * with value 5 give 3.
     */
    @Override
    public <V extends Comparable<V>> V queryMaximumBelow(final RestColumn column, final V value)
    {
        final MapService service = this.asMapService();
        final CompOneParam condition = new CompOneParam(column, CompareOperator.SMALLER, false,
            value);
        final FieldStatisticsOperation statistics = new FieldStatisticsOperation(service,
            column, condition, new Enum_Statistic_Function[] { Enum_Statistic_Function.MAX });
        
        statistics.execute();
        
        return (V) statistics.getOutput().get(Enum_Statistic_Function.MAX);
    }
    
    
    
    /**
     * Projects the anchor points of the fetched rows according to the
     * projections of the query and stores the projected points at the
     * anchors.
     */
    public static void linkSinglePoints(final AbstractQuery<?> query, final Cursor records)
    {
        // Runs only when the query has projections and the cursor has rows. The do/while starts at
        // the cursor's current row and does not rewind, so rows before that position are not
        // visited.
        final Optional<?> projections = query.getProjections();
        
        if (projections.isPresent() && records.getRowCount() > 0)
        {
            final GeometryOperations operations = MapContext.current().getPrintOperations();
            final List<PointAnchor> anchors = new ArrayList<>();
            
            do
            {
                final Row row = records.current();
                
                if (row instanceof RestRow
                    && ((RestRow) row).getAnchor() != null)
                {
                    anchors.add(((RestRow) row).getAnchor());
                }
            }
            while (records.moveNext());
            
            // Anchors are keyed by a single-part point built from their coordinates and spatial
            // reference, so the projected points returned per key can be matched back to their
            // anchors.
            final Map pointsToAnchors = new HashMap<>();
            
            for (final PointAnchor anchor : anchors)
            {
                pointsToAnchors.put(PointCollPoint.singlepart(anchor.getCoordinates(), anchor.getGeometry().getSpatialReference()), anchor);
            }
            
            // The projections must be CentroidProjections. Every anchor point is projected once
            // per definition into its target reference, and setProjectedPoint is called for each
            // result.
            for (final ProjectionDefinition definition : ((CentroidProjections) projections.get()).getDefinitions())
            {
                for (final Object item : operations.project(pointsToAnchors.keySet(), definition.getTargetReference()).entrySet())
                {
                    final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) item;
                    ((PointAnchor) pointsToAnchors.get(entry.getKey())).setProjectedPoint((IPointCollSinglepoint) entry.getValue());
                }
            }
        }
    }
    
    
    
    /**
     * Requests the number of attachments per fetched feature from the
     * attachment table of the layer and stores it at the rows.
     */
    private <Q extends AbstractQuery<?>> void addAttachmentCounts(final Q query, final ServiceCursor records)
    {
        // Every step can end early with a log line: the source is unwrapped from a WrappedLayer,
        // it must be a RestTableLayer that supports attachments, then an attachment table, a
        // relate column and a matching key column in the records must all be found. Only then does
        // one grouped COUNT request fetch the counts for all rows. The progress log is closed by
        // try-with-resources on every path.
        try (final ProgressLog log = new ProgressLog("Getting Attachment Count", Logs.GEOSERVER))
        {
            final DataSource source = query.getDataSource();
            DataSource layer = source;
            
            if (source instanceof WrappedLayer)
            {
                layer = ((WrappedLayer) source).getWrapped();
            }
            
            if (!(layer instanceof RestTableLayer))
            {
                log.log("DataContainer is not a FeatureLayer or Table - attachments are not supported.");
                return;
            }
            
            final RestTableLayer tableLayer = (RestTableLayer) layer;
            
            if (!tableLayer.hasAttachments())
            {
                log.log("Layer or Table does not support attachments");
                return;
            }
            
            log.log("Looking for table containing attachments...");
            final Optional<TableLayer> attachmentTableResult = this.findAttachmentTable(tableLayer);
            
            if (!attachmentTableResult.isPresent())
            {
                log.log("No matching table found");
                return;
            }
            
            final TableLayer attachmentTable = attachmentTableResult.get();
            log.log("Matching table found: " + attachmentTable.getName());
            
            log.log("Looking for relate column...");
            final Optional<ArcGisColumn> relateColumn = findRelateColumn(attachmentTable);
            
            if (!relateColumn.isPresent())
            {
                log.log("No relate key column found");
                return;
            }
            
            final RestColumn relateKey = (RestColumn) relateColumn.get();
            // The key column in the fetched records is the first one whose field name ends the
            // relate column's name; see findTargetColumn.
            final Optional<? extends Column> targetColumn = findTargetColumn(records, relateKey);
            
            if (!targetColumn.isPresent())
            {
                log.log("No matching target key column found");
                return;
            }
            
            final Column targetKey = targetColumn.get();
            // One key per row in string form, duplicates included; the same string form is used
            // later to match counts back to rows.
            final List<String> keys = collectKeyValues(records, targetKey);
            final String[] keyArray = keys.toArray(new String[keys.size()]);
            
            final Condition condition = new ConditionBuilder(relateKey, SetOperator.CHOICE, false, keyArray);
            // The set condition is validated before it is sent in the statistics request.
            condition.validate();
            
            final EnumSet<Enum_Statistic_Function> functions = EnumSet.of(Enum_Statistic_Function.COUNT);
            
            log.log("Requesting statistical information from server: " + this.asMapService().getIdentifier());
            final GroupedStatisticsOperation statistics = new GroupedStatisticsOperation(this.asMapService(),
                relateKey, attachmentTable, condition, functions);
            
            statistics.execute();
            
            // Counts are keyed by the relate key's value as a string; only keys that have
            // attachments appear, which the log line below reports against the row count.
            final Map<String, Double> attachmentCounts = statistics.getCounts();
            log.log("Received Results, " + attachmentCounts.size() + " of the " + records.getRowCount() + " features have attachments.");
            attachmentCounts.entrySet().stream()
                .forEach(entry -> log.log("ID: " + entry.getKey() + " count: " + entry.getValue()));
            
            applyAttachmentCounts(records, targetKey, attachmentCounts);
        }
    }
    
    
    
    private static void applyAttachmentCounts(
        final ServiceCursor records, final Column targetKey, final Map<String, Double> attachmentCounts)
    {
        // rows without an entry have no attachments
        records.forEachRow(row ->
        {
            // Looks the row's key up in its string form and stores the count as an int. A missing
            // entry means zero: with counts {"12": 3.0}, a row with key 12 gets 3 and a row with
            // key 15 gets 0.
            row.setAttachmentCount((Integer) Optional.ofNullable(attachmentCounts.get(String.valueOf(row.getValue(targetKey))))
                .map(Number::intValue)
                .orElse(Integer.valueOf(0)));
        });
    }
    
    
    
    /**
     * Suffix match in schema order. For example, "REL_OBJECTID" ends with both "OBJECTID" and
     * "ID", so whichever of those columns comes first in the schema is chosen.
     */
    private static Optional<? extends Column> findTargetColumn(
        final ServiceCursor records, final RestColumn relateKey)
    {
        return records.getSchema().getColumns().stream()
            .filter(column -> relateKey.getFieldName().endsWith(column.getFieldName()))
            .findFirst();
    }
    
    
    
    /**
     * String.valueOf turns a null key into the text "null", so such rows still produce an entry.
     */
    private static List<String> collectKeyValues(final ServiceCursor records, final Column targetKey)
    {
        final ArrayList<String> keys = new ArrayList<>();
        
        records.forEachRow(row ->
        {
            keys.add(String.valueOf(row.getValue(targetKey)));
        });
        
        return keys;
    }
    
    
    
    /**
     * The pattern accepts the layer name followed by __ATTACH, optionally preceded by a prefix
     * that ends with a dot. For layer "Parcels" it matches "Parcels__ATTACH" and
     * "gis.Parcels__ATTACH" but not "Parcels__ATTACH2". Pattern.quote makes regex characters in
     * the name literal.
     */
    private Optional<TableLayer> findAttachmentTable(final DataSource layer)
    {
        // the attachment table is named after the layer, suffixed by __ATTACH
        final Pattern pattern = Pattern.compile(new StringBuilder()
            .append("^(?:.*\\.)?")
            .append(Pattern.quote(String.valueOf(layer.getName())))
            .append("__ATTACH")
            .append("$")
            .toString());
        
        return this.asMapService().findTable((Predicate<TableLayer>) table ->
        {
            return pattern.matcher(table.getName()).matches();
        });
    }
    
    
    
    /**
     * First column whose field name starts with "REL_"; the match is case-sensitive.
     */
    private static Optional<ArcGisColumn> findRelateColumn(final TableLayer table)
    {
        final String prefix = "REL_";
        
        return table.getColumns().stream()
            .filter(column -> column.getFieldName().startsWith(prefix))
            .findFirst();
    }
    
    
    
    /**
     * Each level of the configuration is checked for null, and a default symbol configuration is
     * used when any level is missing, so a BufferSource is always built.
     */
    private static BufferSource<?> resolveBufferSymbol(final TOOL_SELECT_LINE_Config config)
    {
        final POLYGONSYMBOL_BUFFER_Config polygonSymbol;
        
        if (config != null && config.getBUFFER_SELECT_LINE() != null
            && config.getBUFFER_SELECT_LINE().getPOLYGONSYMBOL_BUFFER() != null)
        {
            polygonSymbol = config.getBUFFER_SELECT_LINE().getPOLYGONSYMBOL_BUFFER();
        }
        else
        {
            polygonSymbol = new POLYGONSYMBOL_BUFFER_Config();
        }
        
        return BufferSource.fromConfig(polygonSymbol);
    }
    
    
    
    /**
     * Wraps the geometry and its style in a buffer entry whose second argument is left null.
     */
    private static BufferEntry createBufferFeatures(final IPointColl points, final SymbolStyle<?, ?> style)
    {
        return new BufferEntry(new BufferedGeometry(points, style), null);
    }
    
}
