/*
 * Runs queries against a REST map service and turns the responses into cursors, counts, object-id
 * lists, extents, min/max values and maptip entries. Each public method builds a request object
 * (count, features, ids, related records, identify or statistics), calls execute and then reads
 * its result. The methods that take several query descriptions share one error policy: with more
 * than one description a failure is logged and skipped; with exactly one it is rethrown; when none
 * succeeds an exception is thrown. Feature results are then enriched in place with attachment
 * counts, from a grouped COUNT statistic on a matching __ATTACH table, and with reprojected
 * points.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.comm.beans.esri.Enum_Statistic_Function;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.POLYGONSYMBOL_BUFFER_Config;
import com.tormerel.core.config.project.TOOL_SELECT_LINE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.RowGroupIterator;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.data.query.condition.operator.ValueMatchMode;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.RelationshipLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescriptionRest;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.TableFieldDescription;
import com.tormerel.functions.geoserver.agsrest.map.identify.IdentifyTask;
import com.tormerel.functions.geoserver.agsrest.map.relatedrecords.RelatedRecordsQuery;
import com.tormerel.functions.geoserver.agsrest.map.distinctvalues.DistinctValuesFactory;
import com.tormerel.functions.geoserver.agsrest.map.distinctvalues.DistinctValuesRequest;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.CountQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.FeatureIdsQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.QueryBuilder;
import com.tormerel.functions.geoserver.agsrest.map.statistics.StatisticsQuery;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.query.statistics.GroupedStatisticsQuery;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.agsrest.map.query.AbstractRestQuery;
import com.tormerel.functions.geoserver.agsrest.layer.TableLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.AbstractFilterQuery;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.QueryDescLayerTextSearch;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;
import com.tormerel.functions.impl.crs.ProjectionSelectionResult;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.maptipmodel.EntryMap;
import com.tormerel.functions.impl.maptipmodel.Maptip;
import com.tormerel.functions.impl.querying.QueryResultGroup;
import com.tormerel.functions.impl.querying.descriptions.GeometryQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.querying.descriptions.StyleQuery;
import com.tormerel.functions.impl.symbology.RenderedGeometry;
import com.tormerel.functions.impl.drawing.feature.GenericFeature;
import com.tormerel.functions.impl.style.paint.PolygonSymbol;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.SymbolKind;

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
 * Stateless apart from the map service held by the superclass, which every request here reads
 * through getService.
 */
public class RestQueryRunner extends AbstractRestQuery {

    private RestQueryRunner(final MapServiceRest mapService) {
        super(mapService);
    }

    /**
     * Factory for the private constructor; the runner is bound to the given map service for all
     * later calls.
     */
    public static RestQueryRunner create(final MapServiceRest mapService) {
        return new RestQueryRunner(mapService);
    }

    /**
     * Unpacks a spatial query and delegates to the list-based overload; only a null argument is
     * rejected here.
     */
    public <Q extends AbstractQueryFunction<?>> Map<Q, Integer> countFeatures(final SpatialQuery<Q> queryParam) {
        if (queryParam == null) {
            throw new IllegalArgumentException("queryParam");
        }
        return countFeatures(
                queryParam.getQueryDescriptions(),
                queryParam.getSelectionGeometry(),
                queryParam.getSpatialRel());
    }

    /**
     * Returns one count per description that succeeded, taken from the server's count response.
     * Text-search descriptions are flagged to CountQuery through the instanceof check.
     */
    public <Q extends AbstractQueryFunction<?>> Map<Q, Integer> countFeatures(final List<Q> queries,
                                                                              final IPointColl selectionGeometry,
                                                                              final Spatial_Rel_List spatialRel) {
        // A null list becomes an empty one, but an empty list still ends in the final exception,
        // because no query can succeed.
        final List<Q> queryDescriptions = Optional.ofNullable(queries).orElse(Collections.emptyList());

        final Map<Q, Integer> countMap = new HashMap<>();
        boolean successful = false;
        // Counts are gathered one request at a time, so a failing description does not stop the
        // others when there are several.
        for (final Q desc : queryDescriptions) {
            try {
                //region count features
                final CountQuery query = new CountQuery(getService(), desc, selectionGeometry, spatialRel,
                        desc instanceof QueryDescLayerTextSearch);
                query.execute();
                //endregion
                //region add result to count map
                countMap.put(desc, query.getCount3());
                successful = true;
                //endregion
            } catch (final Exception ex) {
                // With a single description the original cause is rethrown at once; with several,
                // the loop goes on. For example, three descriptions of which one fails give a map
                // of two counts.
                if (queryDescriptions.size() > 1) {
                    ThrowableUtil.logWarning(Logs.GEOSERVER,
                                    "failed to query feature count, continuing with more queries to be "
                                    + "handled", ex);
                } else {
                    throw ThrowableUtil.create(ex);
                }
            }
        }

        // Set by any single success, so partial results are returned without any sign of which
        // descriptions failed.
        if (successful) {
            return countMap;
        }
        // Reached on an empty list too, giving the message with count 0.
        throw ThrowableUtil.create(String.format("All REST queries (count: %s) have failed.", queryDescriptions.size()));
    }

    /**
     * Unpacks a spatial query, including buffer distance and the point-envelope flag, and
     * delegates to queryFeaturesWithin.
     */
    public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryFeatures(final SpatialQuery<Q> queryParam) {
        if (queryParam == null) {
            throw new IllegalArgumentException("queryParam");
        }

        //region query features
        return queryFeaturesWithin(
                queryParam.getQueryDescriptions(),
                queryParam.getSelectionGeometry(),
                queryParam.getBufferDistance(),
                queryParam.getSpatialRel(),
                queryParam.isAddEnvelopeToPointGeoms());
        //endregion
    }

    /**
     * Returns a cursor per successful description in the order of the list, since a LinkedHashMap
     * is used. When a buffer distance is given, the selection geometry is replaced by its buffer
     * before any query runs, and both shapes are attached to every result for drawing.
     */
    public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor>
            queryFeaturesWithin(final List<Q> queries,
                                final IPointColl selectionGeometry,
                                final Distance bufferDistance,
                                final Spatial_Rel_List spatialRel,
                                final boolean addEnvelopeToPointGeoms) {
        // Null is treated as an empty list, which falls through to the final "all REST queries
        // (count: 0) have failed" exception.
        final List<Q> queryDescriptions = Optional.ofNullable(queries).orElse(Collections.emptyList());
        IPointColl selectionGeometry0 = selectionGeometry;

        Map<Q, Cursor> queryResults = new LinkedHashMap<>();

        final List<RenderedGeometry> rendered = new ArrayList<>();
        // The buffer is computed once and reused for every description instead of once per query.
        if (bufferDistance != null) {
            //region create buffer geometry
            final IPointColl bufferGeom =
                    MapServiceContext.getCurrent().getVectorService()
                            .buffer(Collections.singletonList(selectionGeometry0), bufferDistance);
            //endregion
            //region configure rendering of the buffer geometry
            final TOOL_SELECT_LINE_Config toolSelectLineConfig =
                    ProjectSession.getCurrent().getProject().getConfig(TOOL_SELECT_LINE_Config.class);
            // Any missing link in the config chain (tool config, line-select buffer, or its
            // polygon symbol) falls back to a default symbol config instead of failing.
            final POLYGONSYMBOL_BUFFER_Config bufferSymbolCfg =
                    (toolSelectLineConfig != null) &&
                    (toolSelectLineConfig.getBUFFER_SELECT_LINE() != null) &&
                    (toolSelectLineConfig.getBUFFER_SELECT_LINE().getPOLYGONSYMBOL_BUFFER() != null) ?
                    toolSelectLineConfig.getBUFFER_SELECT_LINE().getPOLYGONSYMBOL_BUFFER() :
                    new POLYGONSYMBOL_BUFFER_Config();

            final PolygonSymbol bufferSymbol = PolygonSymbol.fromConfig(bufferSymbolCfg);
            // The outline is drawn around the original, unbuffered selection geometry, while the
            // filled symbol uses the buffer polygon.
            final GenericFeature polyFeatureOutline = new GenericFeature(selectionGeometry0, bufferSymbol.getOutline());
            final RenderedGeometry polyRenderedOutline = new RenderedGeometry(polyFeatureOutline, null);

            final GenericFeature polyFeature = new GenericFeature(bufferGeom, bufferSymbol);
            final RenderedGeometry polyRendered = new RenderedGeometry(polyFeature, null);
            //endregion
            //region add buffer geometry
            rendered.add(polyRenderedOutline);
            // Outline first, then the buffer polygon; this order is kept in each result's extra
            // fields.
            rendered.add(polyRendered);
            //endregion
            //region replace selection geometry by its buffered geometry
            selectionGeometry0 = bufferGeom;
            //endregion
        }

        // Records whether at least one description produced a result; partial success wins over
        // any failures.
        boolean successful = false;
        // Keeps the most recent too-many-features failure so it can be reported in place of the
        // generic message when every query fails.
        UncheckedException lastTooManyFeatures = null;
        // Each description is queried separately against the same, possibly buffered, selection
        // geometry and spatial relation.
        for (final Q desc : queryDescriptions) {
            try {
                //region query features
                final FeaturesQuery query = new QueryBuilder()
                        .setService(getService())
                        .setDescription(desc)
                        .setGeometry(selectionGeometry0)
                        .setSpatialRel(spatialRel)
                        .setUseMargin(addEnvelopeToPointGeoms)
                        .build();
                // Runs the request; the result set is then enriched in place before it is stored.
                query.execute();
                //endregion
                //region put result rows into query result map
                final ResultSet2 queryResult = query.getQueryResult();
                // Each result gets its own copy of the rendered list, so later changes to one
                // result's extra fields do not reach another.
                if (!rendered.isEmpty()) {
                    //region add rendered selection and buffer geometries to result
                    queryResult.setExtraFields(new ArrayList<>(rendered));
                    //endregion
                }
                //region determine attachment count
                loadAttachmentCounts(desc, queryResult);
                //endregion
                //region apply projected points to query result
                applyProjectedPoints(desc, queryResult);
                //endregion
                queryResults.put(desc, query.getQueryResult());
                //endregion
                successful = true;
            } catch (final Exception ex0) {
                //region determine if to skip exception
                final UncheckedException ex = ThrowableUtil.create(ex0);
                // Every exception is converted first so its client error code can be checked,
                // whether it ends up logged or rethrown.
                if (CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND.equals(ex.getCode())) {
                    lastTooManyFeatures = ex;
                }
                //endregion
                if (queryDescriptions.size() > 1) {
                    ThrowableUtil.logWarning(Logs.GEOSERVER,
                                    "failed to query feature data, continuing with more queries to be "
                                    + "handled", ex0);
                } else {
                    throw ThrowableUtil.create(ex0);
                }
            }
        }

        // Returns partial results even when some descriptions failed and only appear in the log.
        if (successful) {
            return queryResults;
        }
        // When all queries fail and at least one was too-many-features, that specific error is
        // thrown so the client sees its code rather than the generic failure.
        if (lastTooManyFeatures != null) {
            throw lastTooManyFeatures;
        }
        // Generic failure, reached when nothing succeeded and no too-many-features error occurred,
        // including on an empty list.
        throw ThrowableUtil.create("all REST queries (count: " + queryDescriptions.size() + ") have failed", null);
    }

    /**
     * Fetches the records related to one object through one relationship, once per descriptor,
     * applying the same log-or-throw policy as the feature queries. Attachment counts are added to
     * each result, but projected points are not.
     */
    public <Q extends AbstractQueryFunction<?>>
            Map<Q, Cursor> queryRelatedRecords(final int objectId,
                                               final int relationshipId,
                                               final String outCsvFields,
                                               final List<Q> descs) {
        // Unordered map; callers cannot rely on the order of the descriptors here.
        final Map<Q, Cursor> relatedRecordsMap = new HashMap<>();
        boolean successful = false;
        // A null descriptor list throws here, unlike the feature queries, which treat null as
        // empty; each descriptor is cast to QueryResultGroup and fails for other query types.
        for (final Q desc : descs) {
            try {
                //region query related records
                final RelatedRecordsQuery query = new RelatedRecordsQuery(getService(), objectId, relationshipId,
                                                                          outCsvFields, (QueryResultGroup) desc);
                query.execute();
                //endregion
                //region put result into related records map
                final ResultSet2 result = query.processResponse();
                // Adds the attachment counts before the result is stored, so callers see enriched
                // rows.
                loadAttachmentCounts(desc, result);
                relatedRecordsMap.put(desc, result);
                //endregion
                successful = true;
            } catch (final Exception ex) {
                if (descs.size() > 1) {
                    ThrowableUtil.logWarning(Logs.GEOSERVER,
                                    "failed to query related records, continuing with more queries to be "
                                    + "handled", ex);
                } else {
                    throw ThrowableUtil.create(ex);
                }
            }
        }

        if (successful) {
            return relatedRecordsMap;
        }
        throw ThrowableUtil.create("all REST queries (count: " + descs.size() + ") have failed",
                                                 null);
    }

    /**
     * Adds an id condition to the maptip and runs it as a single style query, returning the
     * matching features as an entry map. The condition stays on the maptip after the call. An
     * empty id list fails at get(0).
     */
    public EntryMap queryByIds(final List<String> idValues, final Maptip maptip) {
        //region build the condition matching the given ids
        final LayerField column = maptip.getFeatureSource().getPrimaryColumn();
        // Several ids become one choice condition, and a single id becomes an equality test. For
        // example, ["7","9"] gives a CHOICE over both values, while ["7"] gives column = "7".
        final CompBase commonCond =
                idValues.size() > 1 ?
                new CompChoice(column, ValueMatchMode.CHOICE, false, idValues.toArray(new String[idValues.size()])) :
                new CompOneParam(column, ComparisonOperator.EQUAL, false, idValues.get(0));
        // The maptip itself is changed, so repeated calls on the same maptip stack their
        // conditions.
        maptip.addCondition(commonCond);
        //endregion

        //region select those features from the server that match the given condition
        final Map<Maptip, Cursor> queryMap = queryFeatures(StyleQuery.ofSingle(maptip));
        //endregion

        //region create entry map
        if (queryMap.values().isEmpty()) {
            // Only the first cursor is used, since a single maptip was queried.
            return EntryMap.EMPTY; // there were no features for the given ids
        }
        //endregion
        return EntryMap.of(maptip, queryMap.values().iterator().next());
    }

    /**
     * Identifies features at a touched point, giving line and point layers priority over polygons.
     * Polygon maptips are only queried when no non-polygon maptip returned anything.
     */
    public EntryMap queryByGeometryType(final MapExtent extent,
                                        final IPointCollSinglepoint touchedPoint,
                                        final List<Maptip> maptips) {
        // Collectors.partitioningBy always yields both the true and the false key, so both get
        // calls below return a list, possibly empty.
        final Predicate<Maptip> polygon = m -> m.getFeatureSource().getGeometryType() == SymbolKind.POLYGON;
        final Map<Boolean, List<Maptip>> polygonNonPolygon = maptips.stream().collect(Collectors.partitioningBy(polygon));

        //region first collect all non-polygon features
        final List<Maptip> nonPolys = polygonNonPolygon.get(false);
        // The per-maptip buffer is truncated to an int, and maptips with the same buffer share one
        // identify request. For example, buffers 5, 5 and 10 give two requests: one with two
        // maptips, one with one.
        final Function<Maptip, Integer> bufferFn = m -> m.getMaptipConfig().getLine_Point_Buffer().intValue();
        final Map<Integer, List<Maptip>> bufferMaptips = nonPolys.stream().collect(Collectors.groupingBy(bufferFn));

        //region query line/point maptips grouped by their buffer
        final EntryMap nonPolygonEm = EntryMap.empty();
        // Results of all buffer groups are merged into one entry map before the emptiness check.
        bufferMaptips.forEach((buffer, m) -> nonPolygonEm.merge(queryPolygonGroup(extent, touchedPoint, buffer,
                                                                                  m)));
        // Any non-polygon hit returns at once, so polygons under the point are ignored in that
        // case.
        if (!nonPolygonEm.isEmpty()) {
            return nonPolygonEm;
        }
        //endregion
        //endregion
        //region then process polygon features
        final List<Maptip> polys = polygonNonPolygon.get(true);
        // Polygons are identified with a zero buffer, since the touched point must lie inside
        // them.
        if (!polys.isEmpty()) {
            return queryPolygonGroup(extent, touchedPoint, 0, polys);
        }
        //endregion
        return EntryMap.EMPTY;
    }

    /**
     * Runs one identify request for a group of maptips sharing the same buffer and returns its
     * entries; used for both line/point groups and polygons.
     */
    private EntryMap queryPolygonGroup(final MapExtent extent,
                                       final IPointCollSinglepoint touchedPoint,
                                       final int buffer,
                                       final List<Maptip> m) {
        final IdentifyTask task = new IdentifyTask(getService(), extent, touchedPoint, buffer, m);
        task.execute();

        return task.getResult();
    }

    /**
     * Returns the object ids matching the query and geometry. Any failure, checked or not, is
     * converted through ThrowableUtil.create and rethrown, so there is no partial result.
     */
    public List<Long> queryObjectIds(final AbstractQueryFunction<?> query,
                                     final IPointColl geometry,
                                     final Spatial_Rel_List spatialRel) {
        try {
            //region query object IDs
            final FeatureIdsQuery query0 = new FeatureIdsQuery(getService(), query, geometry, spatialRel);
            query0.execute();
            //endregion

            return query0.getObjectIds();
        } catch (final Exception ex) {
            throw ThrowableUtil.create(ex);
        }
    }

    /**
     * Despite its name, it returns the distinct values fetched for the field under the given
     * filter, or null when the factory yields no request for this field.
     */
    public ValueList queryFirstFeature(final AbstractRestField source,
                                       final ResultDescription resultDesc,
                                       final Filter2 filter) {
        return DistinctValuesFactory.create(getService(), source, resultDesc, filter)
                .map(DistinctValuesRequest::fetchDistinctValues)
                .orElse(null);
    }

    /**
     * Runs the feature queries only for their side effects and discards the returned cursors;
     * computeFeatureExtent uses it to trigger a query.
     */
    public void runQuery(final List<AbstractQueryFunction<?>> queries) {
        queryFeatures(GeometryQuery.ofList(queries));
    }

    /**
     * Returns the combined envelope of all queries' features, or null for an empty list. Only the
     * first element decides whether the faster extent lookup through feature descriptions is
     * tried.
     */
    public <Q extends AbstractQueryFunction<?>> EnvelopeSyn queryExtent(final List<Q> queries) {
        if (queries.isEmpty()) {
            return null;
        }
        // Raw List casts let one list serve both helpers; the whole list is then treated as filter
        // queries because of its first element.
        if (queries.get(0) instanceof AbstractFilterQuery) {
            final EnvelopeSyn extent = computeFeatureExtent((List) queries);
            if (extent != null) {
                return extent;
            }
        }
        // Fallback when the descriptions gave no extent or the queries are not filter queries: the
        // features are queried and their extents unioned.
        return computeExtent((List) queries);
    }

    /**
     * Runs the feature queries and unions the extent of every feature in every non-empty result.
     * It returns null when no feature has an extent.
     */
    private EnvelopeSyn computeExtent(final List<AbstractQueryFunction<?>> queries) {
        EnvelopeSyn extent = null;
        // Each entry's cursor is walked from its first row, so the full result is covered.
        for (final Map.Entry<AbstractQueryFunction<?>, Cursor> entry : queryFeatures(GeometryQuery.ofList(queries))
                .entrySet()) {
            final Cursor resultSet0 = entry.getValue();
            if (resultSet0 != null && !resultSet0.isEmpty2()) {
                // Only RowGroupIterator cursors are scanned; other cursor types add nothing to the
                // extent.
                if (resultSet0 instanceof RowGroupIterator) {
                    resultSet0.reset();
                    do {
                        final FeatureGeometryProvider row = (FeatureGeometryProvider) resultSet0.getCurrent();
                        final FeatureDescription feature = row.fetchFeatureDescription();
                        final EnvelopeSyn extent0 = feature.getExtent();
                        if (extent0 != null) {
                            // The accumulator starts as null and is passed to union on the first
                            // feature that has an extent.
                            extent = extent0.union(extent);
                        }
                    } while (resultSet0.next2());
                }
            }
        }
        return extent;
    }

    /**
     * Builds the extent from the layer's stored feature descriptions, one per name returned by
     * getFieldNames, without reading rows itself. Names with no description or no extent are
     * skipped.
     */
    private <Q extends AbstractFilterQuery<?>>
            EnvelopeSyn computeFeatureExtent(final List<Q> queries) {
        EnvelopeSyn queryExtent = null;
        for (final AbstractFilterQuery<?> query : queries) {
            //region find layer of the query
            final String layerId = IdentifierFactory.viewIdentifierText(query.getColumn2().getNewGenIdentifier());
            // The service layer lookup comes first; the temporary layer registry is asked only
            // when the service has no layer with that id.
            MapLayer layer = (FeatureLayerRest) getService().findLayerById(layerId);
            if (layer == null) // might be a temporary layer?
            {
                layer = TemporaryLayerRegistry.getInstance(LocalServiceType.class)
                        .getQueryableLayer(layerId);
            }
            //endregion
            for (final String yearMonth : query.getFieldNames()) {
                // Each name returned by getFieldNames is used as a key for a feature description
                // on the layer.
                final FeatureDescription queryDesc = layer.getFeatureDescription(yearMonth);
                if (null == queryDesc) {
                    continue;
                }
                // When the description reports isLoaded, the query is run once more through
                // runQuery before its extent is read.
                if (queryDesc.isLoaded()) {
                    runQuery(Collections.singletonList(query));
                }
                final EnvelopeSyn queryExtent0 = queryDesc.getExtent();
                if (queryExtent0 == null) {
                    continue;
                }
                // Extents from all names and all queries are combined into one envelope.
                queryExtent = queryExtent0.union(queryExtent);
            }
        }
        return queryExtent;
    }

    /**
     * Asks the server for the minimum of the column over values strictly greater than the given
     * one. For example, passing 10 gives the smallest value above 10, which makes it usable for
     * stepping through values in order.
     */
    public <V extends Comparable<V>> V queryMinValue(final AbstractRestField column,
                                                     final V minSelectionValue) {

        final MapServiceRest service = getService();
        // GREATER keeps the bound itself out, so the given value is never returned again.
        final CompOneParam minSelectionCondition = new CompOneParam(column, ComparisonOperator.GREATER, false,
                                                                    minSelectionValue);
        final StatisticsQuery statisticsQuery = new StatisticsQuery(service, column, minSelectionCondition,
                                                                    Enum_Statistic_Function.MIN);
        statisticsQuery.execute();

        // The statistic value is cast to V without a check; a mismatched type shows up only at the
        // caller's use.
        return (V) statisticsQuery.processResponse().get(Enum_Statistic_Function.MIN);
    }

    /**
     * Mirror of queryMinValue: the maximum of the column over values strictly smaller than the
     * given one, for example the largest value below 10.
     */
    public <V extends Comparable<V>> V queryMaxValue(final AbstractRestField column,
                                                     final V maxSelectionValue) {
        final MapServiceRest service = getService();
        // SMALLER keeps the bound itself out of the result.
        final CompOneParam maxSelectionCondition = new CompOneParam(column, ComparisonOperator.SMALLER, false,
                                                                    maxSelectionValue);
        final StatisticsQuery statisticsQuery =
                new StatisticsQuery(service, column, maxSelectionCondition, Enum_Statistic_Function.MAX);
        statisticsQuery.execute();

        return (V) statisticsQuery.processResponse().get(Enum_Statistic_Function.MAX);
    }

    //region helper methods
    public static void applyProjectedPoints(final AbstractQueryFunction<?> query,
                                            final Cursor queryResult) {
        //region check if query should be projected
        final Optional<ProjectionSelectionResult> projOpts = query.findEsriOptions();
        // Skipped when the query asks for no projections or the result has no rows.
        final boolean shouldProject = projOpts.isPresent() && queryResult.size2() > 0;
        //endregion
        if (!shouldProject) {
            // With nothing to project, the result is left unchanged.
            return;
        }

        //region prepare for reprojection
        final GeometryOperations<?> opsService = MapServiceContext.getCurrent().getVectorService();
        //endregion

        //region extract points to be projected from query result
        final List<FeatureDescriptionRest> featureDescriptions = new ArrayList<>();
        //region for the query result
        do {
            // Walks from the cursor's current row to its end through next2, collecting the feature
            // description of each row that has one.
            final DataRow row = queryResult.getCurrent();
            // In a do-while, continue jumps to the next2 check, so rows that are not
            // MapServiceQuery are skipped without ending the loop.
            if (!(row instanceof MapServiceQuery)) {
                continue;
            }
            if (((MapServiceQuery) row).getMapService() != null) {
                featureDescriptions.add(((MapServiceQuery) row).getMapService());
            }
        } while (queryResult.next2());
        //endregion

        final Map<IPointCollSinglepoint, FeatureDescriptionRest> mapServicePtMap = new HashMap<>();
        //region for each feature in the query result
        featureDescriptions.forEach(featureDescription -> mapServicePtMap
                .put(PointCollPoint.singlepart(featureDescription.getCenter(),
                                               featureDescription.getPoints()
                                                       .getSpatialReference()),
                     featureDescription));
    //endregion
        //endregion

        //region reproject the points for each requested projection
        for (final ProjectionDescriptor pd : projOpts.get().getProjections()) {
            // Every center point is reprojected once for each requested projection. For example,
            // two projections add two points to each feature's description.
            for (final Map.Entry<IPointCollSinglepoint, IPointCollSinglepoint> reprojectedPtMap
                    : opsService.reproject(mapServicePtMap.keySet(), pd.getSpatialReference()).entrySet()) {
                // The reproject result is keyed by the original center, which maps back to its
                // feature description so the new point is appended to it.
                mapServicePtMap.get(reprojectedPtMap.getKey()).addSinglePoint(reprojectedPtMap.getValue());
            }
        }
        //endregion
    }

    /**
     * Sets an attachment count on each row of the result, taken from a grouped COUNT over the
     * layer's __ATTACH table. Any step that finds nothing logs why and returns, leaving the result
     * unchanged.
     */
    private <Q extends AbstractQueryFunction<?>> void loadAttachmentCounts(final Q query,
                                                                           final ResultSet2 result) {

        // Try-with-resources closes the timed action on each early return as well as at the end.
        try (TimedAction timedAction = new TimedAction("Getting Attachment Count", Logs.GEOSERVER)) {
            //region check if attachments are supported
            final ApplicationLayer dataContainer = query.getColumn2();
            // For a relationship layer the related table is checked, since its rows are the ones
            // in the result.
            final Object desc = dataContainer instanceof RelationshipLayer
                                          ? ((RelationshipLayer) dataContainer)
                                                  .getRelatedTable()
                                          : dataContainer;
            //only Feature Layer and Table Layers support Attachments
            if (!(desc instanceof AbstractRestTableLayer)) {
                timedAction.log("DataContainer is not a FeatureLayer or Table - attachments are " +
                                                      "not supported.");
                return;
            }

            // Only reached for table layers, so the attachment and name checks below apply to a
            // REST layer.
            final AbstractRestTableLayer layer = (AbstractRestTableLayer) desc;
            //check if layer supports attachments
            if (!layer.hasAttachments()) {
                timedAction.log("Layer or Table does not support attachments");
                return;
            }
            //endregion
            timedAction.log("Looking for table containing attachments...");
            //region find attachment table for layer
            final Optional<TableLayer> attachTableOpt = findAttachmentTable(layer);
            if (!attachTableOpt.isPresent()) {
                timedAction.log("No matching table found");
                return;
            }
            final TableLayer attachmentTable = attachTableOpt.get();
            timedAction.log("Matching table found: " + attachmentTable.getName());
            //endregion
            timedAction.log("Looking for relate column...");
            //region search for relate column
            final Optional<TableFieldDescription> relateColOpt = findRelateColumn(attachmentTable);
            if (!relateColOpt.isPresent()) {
                timedAction.log("No relate key column found");
                return;
            }
            // The relate column is cast so it can serve as both the condition field and the
            // group-by field of the statistics request.
            final AbstractRestField relateColumn = (AbstractRestField) relateColOpt.get();
            //endregion
            //region search for the count select column
            final Optional<? extends DataColumn> targetColumnOpt =
                    findTargetKeyColumn(result, relateColumn);
            // The row key column is the one whose name ends the relate column's name; without it,
            // rows cannot be matched to counts.
            if (!targetColumnOpt.isPresent()) {
                timedAction.log("No matching target key column found");
                return;
            }
            final DataColumn targetKeyColumn = targetColumnOpt.get();
            //endregion
            //region collect id values for data results
            final List<String> idValues = collectKeyValues(result, targetKeyColumn);
            //region construct condition
            final String[] valueArray = idValues.toArray(new String[idValues.size()]);
            // One choice condition over all row keys restricts the statistics to the attachments
            // of these rows; duplicate keys are passed on as collected.
            final Condition condition = new CompChoice(relateColumn, ValueMatchMode.CHOICE, false,
                                                       valueArray);
            // The condition is reset before it is handed to the statistics query.
            condition.reset();
            //endregion
            //endregion
            //region Query Stats
            final EnumSet<Enum_Statistic_Function> statisticsRequest =
                    EnumSet.of(Enum_Statistic_Function.COUNT);
            timedAction.log("Requesting statistical information from server: " + getService().getServer());
            // Groups the attachment table by the relate column and counts the rows of each group.
            final GroupedStatisticsQuery statistics = new GroupedStatisticsQuery(getService(), relateColumn, attachmentTable, condition, statisticsRequest);
            statistics.execute();
            //endregion
            //region Set Attachment Count Values
            final Map<String, Double> counts = statistics.getCountsByGroup();
            // Only keys that have attachments come back, so the count map can be smaller than the
            // result.
            timedAction.log("Received Results, " + counts.size() + " of the "
                                                  + result.size2() + " features have attachments.");
            counts.entrySet().stream().forEach(entry -> timedAction.log("ID: "
                                                                      + entry.getKey()
                                                                      + " count: " + entry.getValue()));
            // Written last, after all lookups succeeded, so a result is either fully updated or
            // not touched.
            setAttachmentCounts(result, targetKeyColumn, counts);
            //endregion
        }
    }

    /**
     * Stores each row's attachment count, looked up by the string form of its key. Rows whose key
     * has no group get 0, for example a row keyed 42 with counts {"7"=3.0} gets 0.
     */
    private static void setAttachmentCounts(final ResultSet2 dataResult,
                                            final DataColumn column,
                                            final Map<String, Double> counts) {

        // String.valueOf turns a null key into "null", so the lookup never fails on missing
        // values.
        dataResult.forEachRow(dataRow -> {
            final Optional<Integer> attachmentCountOpt = Optional.ofNullable(
                    counts.get(String.valueOf(dataRow.getValue(column))))
                    .map(Number::intValue);
            // The double count is truncated to int and stored through setLayerId.
            dataRow.setLayerId(attachmentCountOpt.orElse(0));
        });
    }

    /**
     * Picks the first result column whose name is a suffix of the relate column's name, in table
     * column order. For example, relate column REL_GLOBALID matches result column GLOBALID.
     */
    private static Optional<? extends DataColumn>
    findTargetKeyColumn(final ResultSet2 dataResult,
                        final AbstractRestField relateColumn) {
        return dataResult.getTable().getColumns()
                .stream()
                .filter(c -> relateColumn.getName().endsWith(c.getName()))
                .findFirst();
    }

    /**
     * Returns the string form of the key of every row, in row order, keeping duplicates; null keys
     * become "null".
     */
    private static List<String> collectKeyValues(final ResultSet2 dataResult,
                                                 final DataColumn column) {
        final List<String> idValues = new ArrayList<>();
        // Same conversion as in setAttachmentCounts, so the keys sent in the condition match the
        // group keys the counts are read by.
        dataResult.forEachRow(dataRow -> idValues.add(String.valueOf(dataRow.getValue(column))));
        return idValues;
    }

    /**
     * Returns the first service table whose name matches the pattern, or empty when none does.
     */
    private Optional<TableLayer>
    findAttachmentTable(final AbstractRestTableLayer layer) {
        // The attachment table name must be the layer name followed by __ATTACH; the layer
        // name is quoted so regex characters in it match literally, and only a dot-separated
        // qualifier may precede it.
        final Pattern namePattern =
                Pattern.compile("^(?:.*\\.)?" + Pattern.quote(layer.getName()) +
                                "__ATTACH" + "$");
        // For example, a layer named Parcels matches tables named Parcels__ATTACH and
        // gis.Parcels__ATTACH, but not Parcels__ATTACH2.
        return getService().findLayer(
                (Predicate<TableLayer>) table -> namePattern.matcher(table.getName()).matches());
    }

    /**
     * The first column whose name starts with REL_ is taken as the relate key; its order in the
     * table decides which one when several match.
     */
    private static Optional<TableFieldDescription>
    findRelateColumn(final TableLayer attachmentTable) {
        // Case-sensitive prefix: a column named rel_id would not match.
        final String relPrefix = "REL_";
        return attachmentTable.getColumns()
                .stream()
                .filter(f -> f.getName().startsWith(relPrefix))
                .findFirst();
    }
    //endregion
}
