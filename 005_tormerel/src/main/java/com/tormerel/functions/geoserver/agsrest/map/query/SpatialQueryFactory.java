/*
 * Picks the SpatialQueryService implementation for a service: a MapService gets a
 * RestQueryServiceImpl and an AgsFeatureService gets a RestFeatureQuery.
 */
package com.tormerel.functions.geoserver.agsrest.map.query;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;

public class SpatialQueryFactory {

  /**
   * Only the static factory methods are meant to be used.
   */
  private SpatialQueryFactory() {}

  public static SpatialQueryService forService(AgsRestMapService mapService) {
    if (mapService instanceof MapService) {
      return forMapService((MapService) mapService);
    } else if (mapService instanceof AgsFeatureService) {
      return forFeatureService((AgsFeatureService) mapService);
    } else {
      // Any other AgsRestMapService type raises an unchecked exception instead of getting a
      // default service.
      throw UncheckedException.ns("Only map or feature service supported");
    }
  }

  private static RestQueryServiceImpl forMapService(MapService mapService) {
    return new RestQueryServiceImpl(mapService);
  }

  private static RestFeatureQuery forFeatureService(AgsFeatureService featureService) {
    return new RestFeatureQuery(featureService);
  }

}
