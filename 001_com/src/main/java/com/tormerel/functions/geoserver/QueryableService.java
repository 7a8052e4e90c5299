/*
 * Geo service that states whether it is renderable, whether it supports a spatial reference, and
 * its tile cache configuration, which findCutoffIndex uses for levels.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;

public interface QueryableService<T extends ServiceType> extends GeoService<T> {

  public boolean isRenderable();

  public boolean supports( ISpatialReference sRef );

  public TileCacheConfig getRendering();

}
