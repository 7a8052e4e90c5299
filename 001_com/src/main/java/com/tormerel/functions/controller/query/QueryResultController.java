package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.query.action.BaseResults;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialQueryService;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.FullTextSearchQuery;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.StoredQueryResults;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.fts.FtsSearchService;
import com.tormerel.functions.impl.fts.FtsUserQueryFunction;
import com.tormerel.functions.impl.querying.descriptions.HighlightQuery;
import com.tormerel.functions.impl.querying.descriptions.LabelQuery;
import com.tormerel.functions.impl.querying.descriptions.ObjectQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.join.JoinBase;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.impl.wfs.WfsQueryDesc;
import com.tormerel.functions.impl.wms.WmsQueryDesc;
import com.tormerel.functions.lookup.NonMapLayer;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.selection.FtsRecordSet;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.BooleanUtils;

/**
 * The class <code>QueryResultController</code> implements most of the query handling.
 * The queries of a request are sorted into groups:
 * <ul>
 * <li/> queries against map layers, evaluated by the {@link GeoService} of their {@link ServiceSource}
 * <li/> WFS queries against non-map layers, evaluated by the WFS service of their layer
 * <li/> queries against table layers, selected from the layer itself
 * <li/> a full text search query
 * </ul>
 * The results of all groups are collected, joined and rendered.
 *
 * @param <T> type parameter of the {@link Request} object
 * @param <Q> the query function type
 */
public abstract class QueryResultController<T extends Request, Q extends AbstractQueryFunction> extends AbstractQueryController<T, Q>
{
    private static final long serialVersionUID = 5351308199238804417L;


    /**
     * Fetches the results for the given queries
     * In detail:
     * <li/> extract the geometry from the request if available
     * <li/> extract the geometry from the DisplayManager if the flag is available
     * <li/> optional handle the full text query
     *
     * @param request
     *        request parameters
     * @param queries
     *        the list of queries
     * @return a collected results from the queries list
     */
    @Override
    protected Map<Q, Cursor> fetchResultData(final T request, final List<Q> queries)
    {
        // sort the queries by the kind of layer they address
        final List<Q> featureQueries = new ArrayList<Q>();
        final List<Q> rowQueries = new ArrayList<Q>();
        final List<WfsQueryDesc> wfsQueries = new ArrayList<WfsQueryDesc>();
        FullTextSearchQuery ftsQuery = null;

        // Sorting order matters: WMS queries go to the feature group before any layer check, and a
        // full text query without an FTS user query is treated as a feature query. Only the last
        // FTS query found is kept.
        for (final Q query : queries)
        {
            if (query instanceof WmsQueryDesc)
            {
                featureQueries.add(query);
            }
            else if (query instanceof FullTextSearchQuery)
            {
                if (query.findUserQuery() instanceof FtsUserQueryFunction)
                {
                    ftsQuery = (FullTextSearchQuery) query;
                }
                else
                {
                    featureQueries.add(query);
                }
            }
            else
            {
                // Queries that are neither WMS nor full text are sorted by their layer; this
                // dereferences the layer, so a query without a layer fails here with a
                // NullPointerException.
                final ApplicationLayer layer = query.getColumn2();
                if (layer instanceof NonMapLayer)
                {
                    if (query instanceof WfsQueryDesc)
                    {
                        wfsQueries.add((WfsQueryDesc) query);
                    }
                    else
                    {
                        rowQueries.add(query);
                    }
                }
                else if (layer.isMap())
                {
                    featureQueries.add(query);
                }
                else
                {
                    rowQueries.add(query);
                }
            }
        }

        // WFS queries are only evaluated when no feature query is present; otherwise they are left
        // out of the output.
        final boolean isWfsOnly = !wfsQueries.isEmpty() && featureQueries.isEmpty();
        // Map layers and table layers are not expected in one request; with assertions disabled,
        // feature queries win and the row queries are skipped.
        assert featureQueries.isEmpty() || rowQueries.isEmpty() : "map and table results present simultaneously";

        final DisplayManager displayManager = DisplayManager.getInstance();
        final MapServiceContext<?> mapServiceContext = MapServiceContext.getCurrent();
        final IContext restContext = RestContext.getInstance();
        final IPointColl selectionGeometry = buildSelectionGeometry(request, displayManager, mapServiceContext, restContext);

        final Map<Q, Cursor> output = new LinkedHashMap<>();
        // Only one of the three groups is evaluated, in this priority: feature layers, then
        // WFS-only, then table rows.
        if (CollectionUtils.isNotEmpty(featureQueries))
        {
            queryFeatureLayers(request, output, featureQueries, selectionGeometry);
        }
        else if (isWfsOnly)
        {
            queryTableLayers(output, wfsQueries, selectionGeometry);
        }
        else if (CollectionUtils.isNotEmpty(rowQueries))
        {
            selectRemaining(output, rowQueries);
        }

        // Full text results are added after the group results, so an equal key from the FTS search
        // replaces the earlier entry.
        addFtsResults(ftsQuery, output);
        return output;
    }

    /**
     * Select the results of the remaining queries and add them to the output map<br/>
     * Deferred queries are removed from the list and not put into the output map
     *
     * @param output
     *        the output map
     * @param rowQueries
     *        queries whose layers do not represent map layers but table data
     */
    private void selectRemaining(final Map<Q, Cursor> output, final List<Q> rowQueries)
    {
        // The iterator is used so deferred queries can be removed from the caller's list while
        // walking it.
        final Iterator<Q> queryIterator = rowQueries.iterator();
        while (queryIterator.hasNext())
        {
            final Q query = queryIterator.next();
            if (isDeferred(query, output))
            {
                queryIterator.remove();
            }
            else
            {
                final SelectableResource selectable = (SelectableResource) query.getColumn2();
                selectable.track();

                Cursor hits = selectable.select(query);
                // This loop only ends when a non-empty cursor arrives or the query becomes
                // invisible; a visible query that never yields rows keeps selecting.
                while ((hits == null || hits.isEmpty2()) && query.isVisible())
                {
                    // select again while nothing is selected
                    hits = selectable.select(query);
                }

                // A null cursor can be stored when the query is invisible and the select returned
                // nothing.
                output.put(query, hits);
            }
        }
    }

    /**
     * Get the results for WFS queries on non-map layers.<br/>
     * Each query is sent on its own to the WFS service of its layer, with the selection
     * geometry transformed to the EPSG code of that layer.
     *
     * @param results
     *        the collected results
     * @param wfsQueries
     *        the list of WFS queries
     * @param selectionGeometry
     *        the selection geometry
     */
    private void queryTableLayers(final Map<Q, Cursor> results, final List<WfsQueryDesc> wfsQueries, final IPointColl selectionGeometry)
    {
        // The list is reused for every query and cleared after each one, so each WFS request
        // carries exactly one query.
        final List<WfsQueryDesc> singleQuery = new ArrayList<WfsQueryDesc>(1);
        final MapServiceContext mapServiceContext = MapServiceContext.getCurrent();
        IPointColl targetGeometry = selectionGeometry;

        for (final WfsQueryDesc query : wfsQueries)
        {
            final WfsFeatureType wfsLayer = (WfsFeatureType) query.getColumn2();
            // The geometry is transformed from the original selection geometry each time, not from
            // the previous layer's result, because layers may use different EPSG codes.
            targetGeometry = mapServiceContext.getVectorService().transform(wfsLayer.getSpatialReference().getEPSGCode(), selectionGeometry);

            singleQuery.add(query);
            final SpatialQuery q = HighlightQuery.ofList(singleQuery);
            q.setSelectionGeometry(targetGeometry);
            final Map<WfsQueryDesc, Cursor> featureResults = wfsLayer.getWfsCapabilities().queryFeatures(q);
            final Map<Q, Cursor> blub = rekeyTableResults(featureResults);
            results.putAll(blub);

            singleQuery.clear();
        }
    }

    /**
     * Query the map layers, grouped by the service resolved through the {@link ServiceDispatcher}.
     * Fails if the selection geometry is not queryable for any of the services.
     */
    private void queryFeatureLayers(final T request, final Map<Q, Cursor> results, final List<Q> queries, final IPointColl selectionGeometry) throws AssertionError
    {
        // Queries are grouped by service source so each service is asked once for all of its
        // queries.
        final Map<ServiceSource<?>, List<Q>> groupedQueries = AbstractQueryFunction.groupByGeometry(queries);

        int countBad = 0;
        for (final Map.Entry<ServiceSource<?>, List<Q>> entry : groupedQueries.entrySet())
        {
            final GeoService<?> vectorService = ServiceDispatcher.INSTANCE.getService(entry.getKey());
            if (isQueryable(vectorService, selectionGeometry))
            {
                final Map<Q, Cursor> layerResults = queryService(vectorService, entry.getValue(), selectionGeometry, request);
                results.putAll(layerResults);
            }
            else
            {
                ++countBad;
            }
        }

        // The request fails only when every service group rejects the geometry; with one good
        // group, the rejected groups are silently left out. An empty group map also meets this
        // test (0 == 0) and throws.
        if (groupedQueries.size() == countBad)
        {
            throw ThrowableUtil.create("invalid geometry", null, CLIENT_ERROR_CODE.INVALID_GEOMETRY);
        }
    }

    /**
     * Queries the given service, repeating while {@link #shouldRequery(List, Map)} asks for it
     *
     * @param vectorService
     *        the vector service
     * @param featureQueries
     *        the feature queries
     * @param selectionGeometry
     *        selection geometry
     * @param request
     *        the request
     */
    private Map<Q, Cursor> queryService(final GeoService<?> vectorService, final List<Q> featureQueries, final IPointColl selectionGeometry, final T request)
    {
        // Each pass replaces the previous results rather than merging them, so only the last
        // page's results are returned.
        Map<Q, Cursor> results = new HashMap<>();
        boolean fetchNextPage = true;
        while (fetchNextPage)
        {
            if (vectorService instanceof ServiceQueries)
            {
                final ServiceQueries serviceQueries = (ServiceQueries) vectorService;
                results = serviceQueries.queryByDistance(featureQueries, selectionGeometry, getSearchDistance(request), Spatial_Rel_List.INTERSECTS);
            }
            else if (vectorService instanceof SpatialQueryService)
            {
                // Non-AGS spatial services accept only a single point; for a non-WMS spatial
                // service with a point, the result stays empty.
                if (selectionGeometry instanceof IPointCollSinglepoint)
                {
                    final SpatialQueryService spatialService = (SpatialQueryService) vectorService;

                    // only WMS services are queried here
                    if (spatialService instanceof WmsService)
                    {
                        final List<WmsQueryDesc> wmsQueries = toWmsQueries(featureQueries);
                        final SpatialQuery query = LabelQuery.ofList(wmsQueries);
                        query.setSelectionGeometry(selectionGeometry);

                        results = rekeyWmsResults(spatialService.queryFeatures(query));
                    }
                }
                else
                {
                    throw ThrowableUtil.create(String.format("Invalid selection geometry (%s) used for querying non-AGS features.",
                            selectionGeometry == null ? null : selectionGeometry.getClass()), null);
                }
            }
            else
            {
                throw new AssertionError("Trying to quering features for a non-feature enabled service.");
            }

            // A requery only happens for a single StoredQueryResults query that is visible and got
            // no rows.
            fetchNextPage = shouldRequery(featureQueries, results);
        }

        return results;
    }

    private boolean shouldRequery(final List<Q> featureQueries, final Map<Q, Cursor> results)
    {
        // For two or more queries, or any other query type, the service is queried exactly once.
        if (featureQueries.size() == 1 && featureQueries.get(0) instanceof StoredQueryResults)
        {
            final StoredQueryResults storedQuery = (StoredQueryResults) featureQueries.get(0);
            Cursor data = null;
            if (MapUtils.isNotEmpty(results))
            {
                data = results.get(storedQuery);
            }

            return (data == null || data.isEmpty2()) && storedQuery.isVisible();
        }
        else
        {
            return false;
        }
    }

    /**
     * Add the results returned using FTS search
     *
     * @param ftsQuery
     *        the query function
     * @param results
     *        the results output map
     */
    private void addFtsResults(final FullTextSearchQuery ftsQuery, final Map<Q, Cursor> results)
    {
        if (ftsQuery != null)
        {
            final FtsSearchService searchService = FtsSearchService.getInstance();
            final Map<? extends AbstractQueryFunction, Cursor> ftsResults = searchService.queryFeatures(ObjectQuery.ofSingle(ftsQuery));
            for (final Map.Entry<? extends AbstractQueryFunction, Cursor> entry : ftsResults.entrySet())
            {
                // The unchecked cast assumes the FTS service returns keys of this controller's
                // query type.
                results.put((Q) entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Cast to WMS queries
     *
     * @param featureQueries
     *        the queries
     * @return the input queries cast to WMS queries
     */
    private List<WmsQueryDesc> toWmsQueries(final List<Q> featureQueries)
    {
        if (CollectionUtils.isEmpty(featureQueries))
        {
            return Collections.emptyList();
        }
        final List<WmsQueryDesc> wmsQueries = new ArrayList<WmsQueryDesc>(featureQueries.size());
        for (final Q query : featureQueries)
        {
            // Every query must be a WmsQueryDesc, or this throws ClassCastException; the caller
            // only reaches this for WMS services.
            wmsQueries.add((WmsQueryDesc) query);
        }

        return wmsQueries;
    }

    /**
     * Rekeys the results of the WMS service from {@link WmsQueryDesc} to the query type of this controller
     *
     * @param wmsResults
     *        wms query/result-set
     * @return the rekeyed map
     */
    private Map<Q, Cursor> rekeyWmsResults(final Map<WmsQueryDesc, Cursor> wmsResults)
    {
        if (MapUtils.isEmpty(wmsResults))
        {
            // A new mutable map is returned so callers can add to it.
            return new HashMap<>(0);
        }
        else
        {
            final Map<Q, Cursor> rekeyed = new HashMap<>();
            for (final Map.Entry<WmsQueryDesc, Cursor> entry : wmsResults.entrySet())
            {
                rekeyed.put((Q) entry.getKey(), entry.getValue());
            }

            return rekeyed;
        }
    }

    /**
     * See {@link #rekeyWmsResults(Map)}
     *
     * @param results
     *        the results map
     * @return the rekeyed map
     */
    private Map<Q, Cursor> rekeyTableResults(final Map<WfsQueryDesc, Cursor> results)
    {
        if (MapUtils.isEmpty(results))
        {
            return new HashMap<>(0);
        }
        else
        {
            final Map<Q, Cursor> rekeyed = new HashMap<>();
            for (final Map.Entry<WfsQueryDesc, Cursor> entry : results.entrySet())
            {
                rekeyed.put((Q) entry.getKey(), entry.getValue());
            }

            return rekeyed;
        }
    }

    /**
     * Check if a selection geometry is queryable
     *
     * @param vectorService
     *        the vector geoserver
     * @param geometry
     *        the geometry
     * @return true if a the geometry is queryable
     */
    private static boolean isQueryable(final GeoService<?> vectorService, final IPointColl geometry)
    {
        if (!(vectorService instanceof ServiceQueries))
        {
            return true;
        }

        // a self-intersecting polygon is only allowed if the service is loaded
        return ((ServiceQueries) vectorService).isLoaded() || !(geometry instanceof IPointCollPolygon) || !((IPointCollPolygon) geometry).isSelfIntersecting();
    }

    /**
     * build the selection geometry of the request
     * In detail:
     * <li/> extract the geometry from the request if available
     * <li/> extract the geometry from the DisplayManager if the flag is available
     *
     * @param request
     *        request parameters
     * @param displayManager
     *        the display manager holding the current state
     * @param mapServiceContext
     *        the map service context
     * @param restContext
     *        the rest context
     * @return geometry coll
     */
    protected IPointColl buildSelectionGeometry(final T request, final DisplayManager displayManager, final MapServiceContext<?> mapServiceContext, final IContext restContext)
    {
        final GEOMETRY geometry = getSelectionGeometry(request);

        // An explicit geometry in the request takes precedence over the current map extent; with
        // neither, the selection geometry is null.
        if (geometry != null)
        {
            return PointColl.parseCommGeometry(geometry, mapServiceContext.getPrimarySpatialReference(), restContext);
        }
        else if (isCurrentExtent(request))
        {
            return displayManager.getCurrentMapContent();
        }
        else
        {
            return null;
        }
    }

    @Override
    protected Renderer createOutput(final T request, final Map<Q, Cursor> results)
    {
        // Joins are applied before the handler builds the response so it renders the joined
        // cursors.
        setJoinedValues(results);
        return createQueryDescriptor(request).buildResponse(results);
    }

    @Override
    protected ResultAction<Q> createQueryDescriptor(final T request)
    {
        return new BaseResults<>(request.getSubaction(), buildSelection(request), hasSelection(request));
    }

    /**
     * Perform the defined joins on the selected data
     *
     * @param data
     *        the selected data
     * @param queryDesc
     *        the query descriptor
     */
    public static Cursor joinResult(final Cursor data, final AbstractQueryFunction<?> queryDesc)
    {
        return joinResultWithMode(data, queryDesc, DisplayTarget.RESULTS);
    }

    public static Cursor joinResultWithMode(final Cursor data, final AbstractQueryFunction<?> queryDesc, DisplayTarget displayMode)
    {
        // Null and empty cursors are passed through unchanged, so callers can tell by identity
        // that no join took place.
        if (data == null || data.isEmpty2())
        {
            return data;
        }

        final DataSet table = data.getTable();
        final QueryResultView resultSet = asResultSet(table);
        if (resultSet == null)
        {
            return data;
        }

        return tryJoin(data, queryDesc, table, resultSet, displayMode).orElse(data);
    }

    /**
     * Try to join the data
     *
     * @param data
     *        the source data
     * @param queryDesc
     *        the query
     * @param table
     *        the query table
     * @param resultSet
     *        the view
     * @return an optional object
     */
    private static Optional<Cursor> tryJoin(final Cursor data, final AbstractQueryFunction<?> queryDesc,//
            final DataSet table, //
            final QueryResultView resultSet, DisplayTarget displayMode)
    {
        // Joins are tried in order and the first that succeeds wins; a failing join is logged and
        // the next is tried.
        for (final JoinBase j : resultSet.findShapeField())
        {
            try
            {
                return Optional.of(j.join(data, queryDesc, displayMode));
            }
            catch (final Exception ex)
            {
                ThrowableUtil.logWarning(Logs.JDBC, "Failed to execute a join to " + table.toString(), ex);
                // try the next join
            }
        }

        return Optional.empty();
    }

    /**
     * extract query result view from tables
     *
     * @param dataTable
     *        the data table
     * @return the given table converted to a query result view (or null)
     */
    private static QueryResultView asResultSet(final DataSet dataTable)
    {
        if (dataTable instanceof QueryResultView)
        {
            return (QueryResultView) dataTable;
        }
        else if (dataTable instanceof FtsRecordSet)
        {
            // An FTS record set is joined through the view it wraps, if that is a QueryResultView.
            final ParameterColumn recordsetFtsTable = ((FtsRecordSet) dataTable).getRecordset();
            if (recordsetFtsTable instanceof QueryResultView)
            {
                return (QueryResultView) recordsetFtsTable;
            }
        }

        return null;
    }

    public static <T extends AbstractQueryFunction<?>> void setJoinedValues(Map<T, Cursor> results)
    {
        for (Map.Entry<T, Cursor> entry : results.entrySet())
        {
            final T query = entry.getKey();
            final Cursor data = entry.getValue();
            final Cursor joinResult = joinResult(data, query);
            // The entry is written only when a join produced a new cursor; setValue on the entry
            // changes the map in place without changing its order.
            if (joinResult != data)
            {
                entry.setValue(joinResult);
            }
        }
    }

    private boolean isCurrentExtent(final T request)
    {
        // isCurrentExtent is not a part of the request 'interface', hence the hardcoded dependency
        if (request instanceof GET_RESULTS_Client)
        {
            return BooleanUtils.isTrue(((GET_RESULTS_Client) request).isCurrentextent());
        }
        return false;
    }

    /**
     * Check if a query is to be deferred. Hook for subclasses.
     *
     * @param query
     *        the query
     * @param outputMap
     *        the results collected so far
     * @return true if the query is to be deferred
     */
    protected boolean isDeferred(final Q query, final Map<Q, Cursor> outputMap)
    {
        return false;
    }

    protected Distance getSearchDistance(T request)
    {
        return null;
    }

    /**
     * Retrieve selection geometry from {@link Request}.
     *
     * @param request
     *        the request
     * @return geometry of selection or null
     */
    protected GEOMETRY getSelectionGeometry(final T request)
    {
        final SELECTION_Client boundary = buildSelection(request);
        return boundary != null ? boundary.getGEOMETRY() : null;
    }
}
