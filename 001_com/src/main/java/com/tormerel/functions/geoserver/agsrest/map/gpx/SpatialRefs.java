/*
 * Holds one shared WGS 84 spatial reference (wkid 4326) and a wrapper around it, used for
 * recordsets and geometries.
 */
package com.tormerel.functions.geoserver.agsrest.map.gpx;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;

/**
 * Provides the spatial reference objects for WGS 84 (wkid 4326).
 */
class SpatialRefs {

    protected static final Type_Spatial_Reference WGS84 = createWgs84();
    /**
     * Declared after WGS84, so it wraps the already-built instance rather than null.
     */
    protected static final RestUnknownSystem WGS84_WRAPPER = new RestUnknownSystem(WGS84);

    private SpatialRefs() {}

    static Type_Spatial_Reference createWgs84() {
        final Type_Spatial_Reference result = new Type_Spatial_Reference();
        result.setWkid(4326);
        return result;
    }
}
