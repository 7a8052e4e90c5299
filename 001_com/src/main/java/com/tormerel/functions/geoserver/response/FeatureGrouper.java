/*
 * Contract for a GIS service that groups query results into a map from QueryDescQueryResults keys
 * to lists of ClusterPointRecord.
 */
package com.tormerel.functions.geoserver.response;

import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.cluster.ClusterPointRecord;

import java.util.List;
import java.util.Map;

public interface FeatureGrouper<T extends ServiceType>
        extends GisService<T> {
    Map<QueryDescQueryResults, List<ClusterPointRecord>> groupEntitiesByLayer(List<QueryDescQueryResults> features);
}
