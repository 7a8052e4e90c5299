/*
 * Finds the single feature of a query that lies nearest a center point. Circles from the
 * CircleSearch grow until the service counts at least one intersecting feature. The features in
 * that circle are then fetched, their distances to the center are measured, and the record with
 * the smallest distance is returned. The CircleSearch is advanced by each call and the query's max
 * count is changed, so both carry state from one call into the next.
 */
package com.tormerel.functions.geoserver.agsrest.map.proximity;

import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeometryFeature;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.geoserver.agsrest.featureservice.ServiceQuery;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.GeometryOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SortedSet;
import java.util.TreeSet;

public class NearestQuery extends ServiceAccessor {

  private NearestQuery(MapService mapService) {
    super(mapService);
  }

  public static NearestQuery create(MapService mapService) {
    return new NearestQuery(mapService);
  }

  public <Q extends AbstractQuery<?>> Optional<GeometryFeature> findNearest(final Q query, CircleSearch circleSearch) {
    Map<Q, Integer> resultMap;
    PointCollCircle searchRegion;
    // Starts at 0 so that an exhausted CircleSearch on the first call leads straight to an empty
    // result.
    int count = 0;

    // grow the search circle until it intersects at least one feature
    do {
      searchRegion = circleSearch.nextCircle();
      // Null means the circles have outgrown the maximum radius; count is still 0 then, so the
      // method returns empty.
      if (searchRegion == null) {
        break;
      }

      resultMap = asMapService().countIntersecting(
          Collections.singletonList(query),
          searchRegion,
          Spatial_Rel_List.INTERSECTS
      );

      count = resultMap.get(query);
    } while(count == 0);

    if (count == 0) {
      return Optional.empty();
    }

    // Capping the fetch at the counted number asks for exactly the features seen in the final
    // circle.
    query.getQuery().setMaxCount(count);

    Map<Q, Cursor> queryMap = asMapService().findWithinDistance(
        Collections.singletonList(query),
        searchRegion,
        null,
        Spatial_Rel_List.INTERSECTS
    );

    Cursor cursor = queryMap.get(query);
    // A missing or empty cursor sets the TOO_MANY_FEATURES_FOUND user message and ends the search
    // with no feature.
    if (cursor == null || cursor.isEmpty()) {
      // set warning user message
      RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND);
      return Optional.empty();
    }

    // Primary key values are compared as strings, both here and when matching the nearest key
    // below.
    List<String> idList = new ArrayList<>();
    Column primaryColumn = cursor.getDescriptor().getPrimaryColumn();
    cursor.moveFirst();
    do {
      idList.add(cursor.current().getValue(primaryColumn).toString());
    } while (cursor.hasNext());

    // Restricts the layer query to the collected ids while keeping the geometry options of the
    // original query.
    LayerQueryResult layerQueryResult = new LayerQueryResult(
        (DynamicLayer)query.getDataSource(),
        query.getSource(),
        idList) {
      @Override
      public GeometryOptions getGeometryOptions() {
        return query.getGeometryOptions();
      }
    };
    layerQueryResult.getQuery().setMaxCount(count);
    String nearestKey = nearestKey(layerQueryResult, circleSearch.getCenter());
    // The cursor is rewound so the record whose key matches the nearest one can be found again.
    cursor.moveFirst();

    do {
      if (cursor.current().getValue(primaryColumn).toString().equals(nearestKey)) {
        // Only a ServiceQuery record is returned; any other record type with the nearest key
        // raises IllegalArgumentException.
        if (cursor.current() instanceof ServiceQuery) {
          return Optional.of((GeometryFeature)cursor.current());
        } else {
          throw new IllegalArgumentException("Proximity operation 'nearest' supports only objects of IFeature type!");
        }
      }
    } while (cursor.hasNext());

    return Optional.empty();
  }

  /**
   * Distances are measured from each listed feature to the reference point, and the key with the
   * smallest one wins.
   */
  private String nearestKey(LayerQueryResult result, IPointCollSinglepoint referenceGeometry) {
    // The comparator looks only at the distance, so entries with equal distances count as
    // duplicates and the TreeSet keeps the first one added; an empty distance map makes next()
    // throw NoSuchElementException.
    SortedSet<Map.Entry<String, Distance>> sortedSet = new TreeSet<>(
      new Comparator<Map.Entry<String, Distance>>() {
        @Override
        public int compare(Map.Entry<String, Distance> e1, Map.Entry<String, Distance> e2) {
          return e1.getValue().compareTo(e2.getValue());
        }
    });
    sortedSet.addAll(asMapService().calculateDistances(result, referenceGeometry).entrySet());
    return sortedSet.iterator().next().getKey();
  }
}
