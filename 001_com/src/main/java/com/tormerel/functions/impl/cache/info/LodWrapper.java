/*
 * Wraps a single tile level for the doubled-tile fallback cache. Every call except two passes
 * through unchanged: the level index drops by one, and the cache config is the one given at
 * construction. Scale, resolution, steps, index bounds and tile lookups all come from the wrapped
 * level.
 */
package com.tormerel.functions.impl.cache.info;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;

import java.util.List;

/**
 * Delegating tile level whose level index is shifted down by one.
 */
public class LodWrapper
  implements TileLevel
{
  private final TileLevel lod;
  /**
   * Returned unchanged by getCacheConfig; DoubledTileBinding passes its inner cache here.
   */
  private TileCacheConfig binding;
  
  LodWrapper(TileLevel lod, TileCacheConfig binding)
  {
    this.lod = lod;
    this.binding = binding;
  }
  
  @Override
  public double getXStep()
  {
    return this.lod.getXStep();
  }
  
  @Override
  public double getYStep()
  {
    return this.lod.getYStep();
  }
  
  @Override
  public ICoordinate getMinIndex()
  {
    return this.lod.getMinIndex();
  }
  
  @Override
  public ICoordinate getMaxIndex()
  {
    return this.lod.getMaxIndex();
  }
  
  @Override
  public TileCacheConfig getCacheConfig()
  {
    return this.binding;
  }
  
  @Override
  public double getScale()
  {
    return this.lod.getScale();
  }
  
  @Override
  public double getScaleAt(ICoordinate geometry)
  {
    return this.lod.getScaleAt(geometry);
  }
  
  @Override
  public int getLevelIndex()
  {
    // Original index 3 is reported as 2, and index 0 becomes -1; CacheInfoBuilder publishes this
    // value as the LOD id.
    return this.lod.getLevelIndex() - 1;
  }
  
  @Override
  public double getResolution()
  {
    return this.lod.getResolution();
  }
  
  @Override
  public Tile getTileAt(ICoordinate point)
  {
    return this.lod.getTileAt(point);
  }
  
  @Override
  public List getTilesIn(EnvelopeSyn envelope)
  {
    return this.lod.getTilesIn(envelope);
  }
}
