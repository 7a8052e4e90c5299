/*
 * Tile cache configuration that can also tell whether it uses a Mercator projection.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.functions.geoserver.tile.TileCacheConfig;

abstract interface TileSource extends TileCacheConfig
{
  public abstract boolean isMercator();
}
