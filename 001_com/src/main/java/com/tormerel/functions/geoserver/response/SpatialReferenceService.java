/*
 * Contract for a GIS service that maps a list of spatial references to counterpart references and
 * resolves a list of coordinate transforms. Both results are returned as a Map whose keys have the
 * same type as the input elements.
 */
package com.tormerel.functions.geoserver.response;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.List;
import java.util.Map;

public interface SpatialReferenceService<T extends ServiceType> extends GisService<T>  {
    Map<ISpatialReference, ISpatialReference> mapSpatialReferences(List<ISpatialReference> inSpatialReferences);

    Map<CoordinateTransform, ? extends CoordinateTransform> resolveLocations(List<CoordinateTransform> tranformations);
}
