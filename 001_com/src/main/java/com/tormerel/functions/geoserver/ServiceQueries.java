/*
 * Query contract of a service over its layers. It counts matches, pages records through cursors,
 * builds buffers, finds a first result with a CircleExpander and measures distances. It also gives
 * combined extents, matching ids, prefetching, geometries grouped by query, thematic results,
 * map-tip statistics and the min or max of a field. Per-query results come back as maps keyed by
 * the query type Q. isLoaded and isReady are two separate readiness flags.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.agsrest.map.proximity.CircleExpander;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AbstractFilterQuery;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.AbstractSpatialQuery;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.maptipmodel.EntryMap;
import com.tormerel.functions.impl.maptipmodel.Maptip;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.region.MapExtent;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public interface ServiceQueries<T extends ServiceType> extends SpatialQueryService<T>, ServiceLayers<T> {

  public <Q extends AbstractQueryFunction<?>> Map<Q, Integer> countByQuery( SpatialQuery<Q> query );

  /**
   * Deprecated; counts per query for a geometry and spatial relation, where countByQuery takes one
   * SpatialQuery instead.
   */
  @Deprecated
  public <Q extends AbstractQueryFunction<?>> Map<Q, Integer> countByGeometry( List<Q> queries,
                                                                               IPointColl geom,
                                                                               Spatial_Rel_List spatialRel );

  /**
   * firstMatch and maxRecords page the records matching the where clause, and the result holds one
   * Cursor per query key.
   */
  public <Q extends AbstractQueryFunction<?>> Map<Q, Cursor> queryRecords( int firstMatch, int maxRecords,
                                                                           String sqlWhereClause,
                                                                           List<Q> layerIds );

  public <Q extends AbstractFilterQuery<?>> List<IPointColl> getBuffers( Q queryDesc, Distance buffer );

  /**
   * An empty Optional means no first result was found.
   */
  public <Q extends AbstractSpatialQuery<?, ?, ?>> Optional<FeatureGeometryProvider> findFirstResult( Q query,
                                                                                                     CircleExpander expander );

  /**
   * Distances are keyed by string, one per record of the cursor, measured to the given point.
   */
  public Map<String, Distance> distancesByKey( Cursor cursor,
                                               IPointColl point );

  public <Q extends AbstractQueryFunction<?>> Map<String, Distance> getDistances( Q query,
                                                                                  IPointColl refGeometry );

  public <Q extends AbstractQueryFunction<?>> EnvelopeSyn getCombinedExtent( List<Q> queries );

  boolean isLoaded();

  public List<Long> getMatchingIds( AbstractQueryFunction<?> query,
                                    IPointColl geometry, Spatial_Rel_List spatialRel );

  public void prefetch( List<AbstractQueryFunction<?>> queries );

  public Map<QueryDescQueryResults, List<IPointColl>> groupGeometries( MapExtent extent,
                                                                       List<QueryDescQueryResults> queries );

  public boolean isReady();

  public List<ThematicStyle<T>> getLayerResults( final Layer2<T> layer,
                                                 final List<ThematicStyle<T>> columnStats );

  public MapLayer<T> getTableByName( String layerName );

  public EntryMap getLayerStats( final List<String> layers, Maptip model );

  public EntryMap getPointStats( final MapExtent extent,
                                 IPointCollSinglepoint point, final List<Maptip> models );

  public LayerStatisticsProvider<T> getStatisticsProvider();

  public AttachmentService getRenderer();

  /**
   * The starting value fixes the result type V, which must be Comparable; minOf takes the same
   * arguments.
   */
  public <V extends Comparable<V>> V maxOf( MapLayer<T> layer, LayerField<T> columnName, V startableValue );

  public <V extends Comparable<V>> V minOf( MapLayer<T> layer, LayerField<T> columnName, V startableValue );

}
