/*
 * Reads feature geometries for a query, buffers them into one result geometry, and measures
 * distances from features to a reference geometry. The query methods build a snapshot query that
 * includes geometry, run it, and read its result cursor from the first record onward;
 * calculateDistances hands that cursor to distancesTo. buffer and distancesTo are static and get
 * their geometry operations from GeoServerContext.current(), and buffer reports problems through
 * the session's RequestContext. A typical flow passes the list from findGeometries to buffer.
 */
package com.tormerel.functions.geoserver.agsrest.map.proximity;

import com.tormerel.comm.geometry.pointcoll.EDimension;
import com.tormerel.comm.geometry.pointcoll.EmptyPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.GeoServerContext;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.geoserver.agsrest.cursor.ServiceCursor;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.query.task.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.query.task.MapSnapshotBuilder;
import com.tormerel.functions.geoserver.agsrest.operation.error.RestException;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.GeometryOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.Validate;

public class BufferQuery extends ServiceAccessor {

  private BufferQuery(MapService mapService) {
    super(mapService);
  }

  public static BufferQuery create(MapService mapService) {
    return new BufferQuery(mapService);
  }

  /**
   * Geometry is requested from the snapshot, so each collected entry is the geometry the feature
   * carries.
   */
  public <Q extends AbstractQuery<?>> List<IPointColl> findGeometries(Q query) {
    Validate.notNull(query);

    FeaturesQuery featureQuery = new MapSnapshotBuilder()
        .setMapService(asMapService())
        .setQuery(query)
        .setIncludeGeometry(true)
        .build();

    featureQuery.execute();
    ServiceCursor cursor = featureQuery.getResult();
    List<IPointColl> geometries = new ArrayList<>();

    // Reading starts at the first record; the body runs once before hasNext is checked, so at
    // least one record is read.
    cursor.moveFirst();

    do {
      geometries.add(cursor.current().getFeature().getGeometry());
    } while (cursor.hasNext());

    return geometries;
  }

  public static FeatureDescription buffer(List<IPointColl> geometries, Distance distance) {

    IPointColl bufferResult;

    // Whether a distance is usable is decided by GeometryOperations; a rejected distance skips the
    // service and only merges the input geometries below.
    if (GeometryOperations.isValidBufferDistance(distance)) {
      // A negative distance can only shrink areas, so when no input is two-dimensional the result
      // is empty without calling the service; for example -5 m on points and lines gives an empty
      // geometry, but one polygon in the list sends the call on.
      if (isEmptyBuffer(geometries, distance)) {
        bufferResult = EmptyPointColl.getInstance();
      }
      else {
        try {
          bufferResult = GeoServerContext.current().getPrintOperations().buffer(geometries, distance);
        } catch (RestException ex) {
          // Only ERROR_IN_RESPONSE is turned into an empty result, after clearing that error from
          // the session; any other RestException propagates to the caller.
          if (ex.isCode(CLIENT_ERROR_CODE.ERROR_IN_RESPONSE)) {
            // The service answered with an error: clear it and continue with an
            // empty buffer geometry.
            RequestContext.getInstanceFromSession().clearErrorType(CLIENT_ERROR_CODE.ERROR_IN_RESPONSE);
            bufferResult = EmptyPointColl.getInstance();
          } else {
            throw ex;
          }
        }
      }
    }
    else {
      // A zero distance is taken as "no buffer" without warning; any other rejected value sets
      // BUFFER_DISTANCE_ROUNDED_DOWN for the user and logs the minimum distance before carrying on
      // as if it were 0.
      if (distance.getValue() != 0) {
        RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.BUFFER_DISTANCE_ROUNDED_DOWN);
        ThrowableUtil.log(Logs.GEOSERVER,
            "The buffer distance must not be smaller than '" + GeometryOperations.describeMinimumDistance(distance)
                + "'. The value '" + distance.getValue()
                + "' has been rounded to '0.0'.", null
       );
      }

      // One geometry is passed through as it is; otherwise the list is unioned, so the caller
      // always receives a single geometry.
      if (geometries.size() == 1) {
        bufferResult = geometries.get(0);
      }
      else {
        bufferResult = GeoServerContext.current().getPrintOperations().union(geometries);
      }
    }

    return new FeatureDescription(bufferResult, GeometryOptions.EXACT_GEOMETRY);
  }

  /**
   * Returns true only for a negative distance where no geometry has EDimension.TWO_DIMENSION,
   * which includes an empty list; a zero or positive distance always gives false.
   */
  private static boolean isEmptyBuffer(List<IPointColl> geometries, Distance distance) {
    if (distance.getValue() < 0) {
      for (IPointColl geometry : geometries) {
        if (geometry.getDimension() == EDimension.TWO_DIMENSION) {
          return false;
        }
      }

      return true;
    }

    return false;
  }

  /**
   * Builds the same geometry-including snapshot as findGeometries, then measures each returned
   * feature against the given geometry.
   */
  public <Q extends AbstractQuery<?>> Map<String, Distance> calculateDistances(Q query, final IPointColl geometry) {

    FeaturesQuery featureQuery = new MapSnapshotBuilder()
        .setMapService(asMapService())
        .setQuery(query)
        .setIncludeGeometry(true)
        .build();

    featureQuery.execute();

    return distancesTo(featureQuery.getResult(), geometry);
  }

  public static Map<String, Distance> distancesTo(Cursor cursor, IPointColl geometry) {
    // A null cursor or one that is not a ServiceCursor yields an immutable empty map instead of an
    // error.
    if (cursor == null || !(cursor instanceof ServiceCursor)) {
      return Collections.emptyMap();
    }

    // Keyed by feature id, so a second feature with the same id replaces the earlier distance.
    Map<String, Distance> map = new HashMap<>();
    ServiceCursor serviceCursor = (ServiceCursor)cursor;
    FeatureDescription description = null;
    serviceCursor.moveFirst();
    GeometryOperations geometryOps = GeoServerContext.current().getPrintOperations();

    do {
      description = serviceCursor.current().getFeature();
      IPointColl descriptionGeometry = description.getGeometry();
      // One feature without geometry aborts the whole calculation with an INVALID_GEOMETRY
      // exception; no partial map is returned.
      if (descriptionGeometry == null) {
        throw ThrowableUtil.createException(
            "FAILED :: calculate distance between " + description.toString()
            + " and given geometry, because the feature doesn't contain any geometry",
            null,
            CLIENT_ERROR_CODE.INVALID_GEOMETRY
        );
      }
      map.put(
          description.getFeatureId(),
          geometryOps.measureDistance(
              descriptionGeometry,
              geometry));
    } while (serviceCursor.hasNext());

    return map;
  }
}
