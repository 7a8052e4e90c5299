/*
 * Wraps a tile cache so that it can be published as a second cache under a fallback id. Every call
 * passes straight through to the wrapped cache except three. Tile width and height are multiplied
 * by two, and getLevels wraps each level so that its index drops by one. CacheInfoBuilder creates
 * it through wrapBinding and reads it exactly like any other cache.
 */
package com.tormerel.functions.impl.cache.info;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.beans.wocomm_cs.Cache_Type_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Range;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

/**
 * Delegating tile cache that reports twice the tile width and height and
 * wraps its levels in {@link LodWrapper}.
 */
class DoubledTileBinding
  implements TileCacheConfig
{
  /**
   * Inner cache that answers all calls not overridden here; it is set once and never replaced.
   */
  private final TileCacheConfig wrapped;
  
  DoubledTileBinding(TileCacheConfig wrapped)
  {
    this.wrapped = wrapped;
  }
  
  @Override
  public String getIdentifier()
  {
    return this.wrapped.getIdentifier();
  }
  
  @Override
  public boolean isVisible(double scale)
  {
    return this.wrapped.isVisible(scale);
  }
  
  @Override
  public Range<Double> getScaleRange()
  {
    return this.wrapped.getScaleRange();
  }
  
  @Override
  public ISpatialReference getSpatialReference()
  {
    return this.wrapped.getSpatialReference();
  }
  
  @Override
  public TileCacheConfig.ExportMode getExportMode()
  {
    return this.wrapped.getExportMode();
  }
  
  @Override
  public TileCacheConfig.LayoutMode getLayoutMode()
  {
    return this.wrapped.getLayoutMode();
  }
  
  @Override
  public List<String> getFormats()
  {
    return this.wrapped.getFormats();
  }
  
  @Override
  public Cache_Type_List getCacheType()
  {
    return this.wrapped.getCacheType();
  }
  
  @Override
  public String getCacheName()
  {
    return this.wrapped.getCacheName();
  }
  
  @Override
  public Cache_Pattern_List getPatternList()
  {
    return this.wrapped.getPatternList();
  }
  
  @Override
  public String buildTileUrl(TileOption... option)
  {
    return this.wrapped.buildTileUrl(option);
  }
  
  @Override
  public Resolution getResolution()
  {
    return this.wrapped.getResolution();
  }
  
  @Override
  public LengthUnit getLengthUnit()
  {
    return this.wrapped.getLengthUnit();
  }
  
  @Override
  public Integer getTileWidth()
  {
    // A 256-pixel width becomes 512; a null width from the inner cache throws on unboxing.
    return Integer.valueOf(this.wrapped.getTileWidth().intValue() * 2);
  }
  
  @Override
  public Integer getTileHeight()
  {
    return Integer.valueOf(this.wrapped.getTileHeight().intValue() * 2);
  }
  
  @Override
  public ICoordinate<Double> getOrigin()
  {
    return this.wrapped.getOrigin();
  }
  
  @Override
  public Optional<EnvelopeSyn> getExtent()
  {
    return this.wrapped.getExtent();
  }
  
  @Override
  public Iterator<? extends TileLevel<?>> getLevels()
  {
    // A new list is filled eagerly on each call, so the returned iterator reads a snapshot of the
    // inner levels taken at call time.
    List<TileLevel<?>> result = new ArrayList<TileLevel<?>>();
    Iterator<? extends TileLevel<?>> iterator = this.wrapped.getLevels();
    while (iterator.hasNext()) {
      result.add(wrapLod((TileLevel)iterator.next()));
    }
    return result.iterator();
  }
  
  private TileLevel<?> wrapLod(TileLevel<?> lod)
  {
    // The level is given the inner cache, not this wrapper, as its cache config.
    return new LodWrapper(lod, this.wrapped);
  }
  
  @Override
  public TileLevel<?> findLevel(Center position, boolean validate)
  {
    // The inner level is returned as is, not wrapped in a LodWrapper, so its index is not shifted.
    return this.wrapped.findLevel(position, validate);
  }
  
  @Override
  public EImageFormat getImageFormat()
  {
    return this.wrapped.getImageFormat();
  }
  
  @Override
  public String getCacheSuffix()
  {
    return this.wrapped.getCacheSuffix();
  }
  
  @Override
  public String[] getSubdomains(int position)
  {
    return this.wrapped.getSubdomains(position);
  }
}
