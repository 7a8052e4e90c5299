/*
 * Models one level of detail of a RestTileCache: the level number, scale and resolution from the
 * service's entry, plus the range of tile indexes covering the service's full extent. The
 * constructor finds that range by locating, through TileMath, the tiles under the extent's
 * north-west and south-east corners. Tiles come out as TileRef objects, singly through tileAt or
 * getTileAt, or as a list for an envelope through getTilesIn; step sizes combine this resolution
 * with the cache's tile size.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.comm.beans.esri.Type_Lod;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.tile.TileMath;
import com.tormerel.functions.geoserver.tile2.TileGrid;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TileLod
  implements TileLevel<TileRef>
{
  private final RestTileCache tileCache;
  private final int           level;
  private final double scale;
  private final double resolution;
  private final ICoordinate<Integer> tileIndexMin;
  private final ICoordinate<Integer> tileIndexMax;

  public TileLod(RestTileCache cache, Type_Lod lod)
  {
    this.tileCache = cache;

    this.level = lod.getLevel();
    this.scale = lod.getScale();

    this.resolution = lod.getResolution();

    // Optional.get throws NoSuchElementException when the service reports no full extent, so a
    // level cannot be built without one.
    EnvelopeSyn extent = this.tileCache.getExtent().get();

    double westLon = extent.getMin().getX().doubleValue();
    double northLat = extent.getMax().getY().doubleValue();
    double eastLon = extent.getMax().getX().doubleValue();
    double southLat = extent.getMin().getY().doubleValue();

    ICoordinate nw = Coordinate.xy(westLon, northLat);
    ICoordinate se = Coordinate.xy(eastLon, southLat);

    // Both corners must map to a tile index; tileAt returns null otherwise and getIndex then
    // fails. The north-west corner gives the minimum index and the south-east corner the maximum.
    this.tileIndexMin = tileAt(nw).getIndex();

    this.tileIndexMax = tileAt(se).getIndex();
  }

  public RestTileCache getTileCache() {
    return this.tileCache;
  }

  @Override
  public double getXStep()
  {
    // Width of one tile in map units, e.g. resolution 0.5 with 256-pixel tiles gives 128.
    return this.resolution * this.tileCache.getTileWidth().intValue();
  }

  @Override
  public double getYStep()
  {
    return this.resolution * this.tileCache.getTileHeight().intValue();
  }

  @Override
  public int getLevelIndex()
  {
    return this.level;
  }

  @Override
  public double getScale()
  {
    return this.scale;
  }

  @Override
  public double getScaleAt(ICoordinate at)
  {
    // On a Mercator cache the scale depends on latitude, so it is recomputed from the coordinate's
    // y; otherwise the fixed level scale is returned.
    if (this.tileCache.isMercator()) {
      // ground resolution at the latitude, converted to a scale (0.0254 m per inch)
      double lat = TileGrid.mercatorYToLatitude(((Double)at.getY()).doubleValue());
      // The map size comes from the level number, so level index and zoom must match for this to
      // hold.
      double resolution = TileGrid.getGroundResolution(lat, TileGrid.getMapSize(this.level));
      return resolution * Resolution.LOW.getDPI() / 0.0254D;
    }

    return getScale();
  }

  public TileRef tileAt(ICoordinate<Double> at) {
    // TileMath may find no index for the coordinate; callers then get null instead of a tile.
    ICoordinate index = TileMath.toTileIndex(at, this);
    if (index != null) {
      return new TileRef(this, index);
    }
    return null;
  }

  @Override
  public List<TileRef> getTilesIn(EnvelopeSyn syn)
  {
    List tiles = new ArrayList();
    // Each index TileMath reports for the envelope becomes one TileRef in a new list built per
    // call.
    for (ICoordinate index : TileMath.computeTiles(getTileCache(), this, syn))
    {
      tiles.add(new TileRef(this, index));
    }
    return tiles;
  }

  @Override
  public double getResolution()
  {
    return this.resolution;
  }

  @Override
  public ICoordinate<Integer> getMinIndex()
  {
    return this.tileIndexMin;
  }

  @Override
  public ICoordinate<Integer> getMaxIndex()
  {
    return this.tileIndexMax;
  }

  @Override
  public String toString()
  {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("parent", this.tileCache);
    builder.append("index", this.level);
    builder.append("scale", this.scale);
    builder.append("resolution", this.resolution);
    builder.append("tileIndexMin", this.tileIndexMin);
    builder.append("tileIndexMax", this.tileIndexMax);
    return builder.toString();
  }

  @Override
  public TileRef getTileAt(ICoordinate coord)
  {
    return tileAt(coord);
  }

  @Override
  public TileCacheConfig getCacheConfig()
  {
    // The parent cache serves as the configuration, since RestTileCache implements TileCacheConfig
    // through TileSource.
    return getTileCache();
  }
}
