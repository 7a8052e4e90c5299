/*
 * Models one tile of a TileLod, identified by a column and row index. The constructor asks
 * TileMath for this tile's origin and for the origin of the diagonally next tile, and spans the
 * envelope between them in the cache's spatial reference. getUrl appends level, row and column to
 * the cache's base URL and adds a token query when a token is available.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.tile.TileMath;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TileRef
  implements Tile
{
  private final TileLod parent;
  private final ICoordinate<Integer> tileIndex;
  private final ICoordinate<Double> tileOrigin;
  private final EnvelopeSyn envelope;

  public TileRef(TileLod parent, ICoordinate<Integer> tileIndex)
  {
    this.parent = parent;
    this.tileIndex = tileIndex;
    this.tileOrigin = TileMath.toCoordinate(tileIndex, parent);
    // origin of the diagonally next tile gives the opposite corner of this tile
    ICoordinate<Double> prevExtreme = TileMath.toCoordinate(
      Coordinate.xy(tileIndex.getX().intValue() + 1, tileIndex.getY().intValue() + 1), parent);

    // Lower-left takes y from the next tile and upper-right from this tile, so the envelope is
    // right only when y decreases as the row index grows.
    ICoordinate lowerLeft = Coordinate.xy(this.tileOrigin.getX(), prevExtreme.getY());
    ICoordinate upperRight = Coordinate.xy(prevExtreme.getX(), this.tileOrigin.getY());
    this.envelope = new EnvelopeSyn(lowerLeft, upperRight, this.parent.getTileCache().getRawSpatialReference());
  }

  @Override
  public EnvelopeSyn getExtent()
  {
    return this.envelope;
  }

  @Override
  public int getWidth()
  {
    // The level's x step is a width in map units, truncated here to an int, e.g. 128.7 gives 128.
    return (int)this.parent.getXStep();
  }

  @Override
  public int getHeight()
  {
    return (int)this.parent.getYStep();
  }

  @Override
  public Resolution getResolution()
  {
    // Fixed at Resolution.LOW whatever DPI the cache reports.
    return Resolution.LOW;
  }

  public TileLod getLod()
  {
    return this.parent; }

  @Override
  public ICoordinate<Integer> getIndex() {
    return this.tileIndex;
  }

  @Override
  public ICoordinate<Double> getOrigin() {
    return this.tileOrigin;
  }

  @Override
  public Optional<ImageCanvas> getCanvas()
  {
    throw UncheckedException.ni();
  }

  @Override
  public String getUrl() {
    return buildUrl(this.parent.getTileCache(), Integer.valueOf(this.parent.getLevelIndex()), getIndex());
  }

  /**
   * Order is level, row, column: level 3 with x 5 and y 2 gives <base>/3/2/5, followed by
   * ?token=<token> when one exists.
   */
  static String buildUrl(RestTileCache parent, Integer level, ICoordinate<Integer> coord)
  {
    StringBuffer buffer = new StringBuffer(parent.getCacheSuffix());
    buffer.append("/");
    buffer.append(level);
    buffer.append("/");
    buffer.append(coord.getY());
    buffer.append("/");
    buffer.append(coord.getX());
    // A new TokenSuffix per call means fetchToken runs each time a URL is built.
    buffer.append(new TokenSuffix(parent).toString());
    return buffer.toString();
  }

  @Override
  public String[] getUrlParts()
  {
    return new String[] { getUrl() };
  }

  @Override
  public String toString()
  {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("parent", this.parent);
    builder.append("tileIndex", this.tileIndex);
    builder.append("tileOrigin", this.tileOrigin);
    builder.append("envelope", this.envelope);
    return builder.toString();
  }

  @Override
  public TileLevel getLevel()
  {
    return getLod();
  }
}
