/*
 * Query contract for a layer collection of kind T, built on LayerCollection and DefaultQueryable.
 * It covers capability flags, object ids, geometries, a feature lookup by circle search, batched
 * feature queries and counts, distance measures, extents, minimum and maximum values of a field,
 * statistics and geometry grouping. Several methods take a list or collection of queries and
 * return a map keyed by each query, so results can be matched back to their inputs. Empty-result
 * defaults come from DefaultQueryable.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.map.model.MapExtent;
import com.tormerel.functions.geoserver.agsrest.map.proximity.CircleSearch;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.BaseResultQueryDesc;
import com.tormerel.functions.impl.GeometryQuery;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.batch.QueryCollection;
import com.tormerel.functions.impl.statistics.RequestParams;
import com.tormerel.functions.impl.statistics.Response2;
import com.tormerel.functions.impl.thematic.ThematicStyle;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface QueryableLayer<T extends ServiceMarker> extends LayerCollection<T>, DefaultQueryable<T> {

    boolean isQueryable();

    boolean isSelectable();

    AttachmentProvider getQueryParams();

    /**
     * The helper is typed to the same T as this layer, so the feature groups and layers it handles
     * match this collection's kind.
     */
    FeatureQueryHelper<T> getStatisticsHelper();

    List<ThematicStyle<T>> getThematicItems(BaseLayer<T> layer, List<ThematicStyle<T>> exportOnly);

    /**
     * Returns a DynamicLayer looked up by a string key, which is the type that minValueOf and
     * maxValueOf take as their field argument.
     */
    DynamicLayer<T> getField(String key);

    /**
     * Returns object ids as Long values for the query, restricted by the geometry and spatial
     * relation.
     */
    List<Long> getObjectIds(AbstractQuery<?> query, IPointColl geometry, Spatial_Rel_List spatialRel);

    <Q extends GeometryQuery<?>> List<IPointColl> getGeometries(Q geometryQuery);

    /**
     * Deprecated; it takes a plain List with one geometry and spatial relation, while countByQuery
     * takes a QueryCollection; both return a count per query.
     */
    @Deprecated
    <Q extends AbstractQuery<?>> Map<Q, Integer> countFeatures(List<Q> conjunction, IPointColl geometry, Spatial_Rel_List spatialRel);

    <Q extends BaseResultQueryDesc<?, ?, ?, ?>> Optional<GeometryFeature> findFeature(Q layerDescription, CircleSearch parms);

    <Q extends AbstractQuery<?>> Map<Q, Cursor> queryFeatures(int requestedZ, int numTiles, String type, List<Q> conjunction);

    <Q extends AbstractQuery<?>> Map<String, Distance> measureDistances(Q query, IPointColl origin);

    /**
     * Takes an existing Cursor instead of a query and, like measureDistances, returns distances
     * keyed by string.
     */
    Map<String, Distance> measureDistancesFrom(Cursor cursor, IPointColl origin);

    <Q extends AbstractQuery<?>> EnvelopeSyn getExtentOfFeatures(List<Q> conjunction);

    <V extends Comparable<V>> V minValueOf(DynamicLayer<T> field, Column<T> stat, V defaultValue);

    <V extends Comparable<V>> V maxValueOf(DynamicLayer<T> field, Column<T> stat, V defaultValue);

    /**
     * Takes one RequestParams together with a list of formatted statistic strings, while
     * computeStatisticsAt takes a list of RequestParams for a single point in a local extent.
     */
    Response2 computeStatistics(List<String> formattedStats, RequestParams options);

    Response2 computeStatisticsAt(MapExtent localExtent, IPointCollSinglepoint center, List<RequestParams> requestParams);

    /**
     * Returns the geometries for each LayerResultQueryDesc within the given extent, keyed by that
     * descriptor.
     */
    Map<LayerResultQueryDesc, List<IPointColl>> groupGeometries(MapExtent extent, List<LayerResultQueryDesc> references);

    /**
     * Receives a list of queries and returns nothing, so any effect stays inside the implementer.
     */
    void prepareQueries(List<AbstractQuery<?>> requests);

    <Q extends AbstractQuery<?>> Map<Q, Integer> countByQuery(QueryCollection<Q> conjunctions);

}
