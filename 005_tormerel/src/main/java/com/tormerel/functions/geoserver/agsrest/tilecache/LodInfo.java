/*
 * One level of detail of an AgsRestTileCache. It copies level, scale and resolution from the
 * service's Type_Lod, derives the tile index bounds that cover the cache's full extent, and
 * converts map points or extents to AgsRestTile objects through TileUtil. For Mercator caches
 * whose scale matches the standard level scale, resolutionAt returns a latitude-dependent value
 * computed from the tile's position; otherwise it returns the level's fixed scale.
 */
package com.tormerel.functions.geoserver.agsrest.tilecache;

import com.tormerel.comm.beans.esri.Type_Lod;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.mercator.MercatorMath;
import com.tormerel.functions.geoserver.tiles.RenderSpec;
import com.tormerel.functions.geoserver.tiles.Tile;
import com.tormerel.functions.geoserver.tiles.TileSource;
import com.tormerel.functions.geoserver.tiles.TileUtil;
import com.tormerel.functions.impl.scales.DiscreteScales;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Represents a single level-of-detail for an ArcGIS REST tile cache.
 */
public class LodInfo implements RenderSpec
{
    private final AgsRestTileCache cache;
    private final int level;
    private final double scale;
    private final double resolution;
    private final ICoordinate<Integer> minIndex;
    private final ICoordinate<Integer> maxIndex;
    /**
     * True only for Mercator caches whose scale approximately equals MercatorMath.levelScale for
     * this level; it decides which branch resolutionAt takes.
     */
    private final boolean scaleAdjusted;

    public LodInfo(AgsRestTileCache cache, Type_Lod lodInfo)
    {
        this.cache = cache;
        this.level = lodInfo.getLevel();
        this.scale = lodInfo.getScale();
        this.resolution = lodInfo.getResolution();

        // The cache must report a full extent here: an empty Optional makes get() throw
        // NoSuchElementException, which also ends the cache's constructor.
        EnvelopeSyn extent = this.cache.getEnvelope().get();

        ICoordinate<Double> topLeft = Coordinate.xy(
                extent.getMin().getX(),
                extent.getMax().getY());

        ICoordinate<Double> bottomRight = Coordinate.xy(
                extent.getMax().getX(),
                extent.getMin().getY());

        // Top-left pairs minimum x with maximum y, and bottom-right pairs maximum x with minimum
        // y, so minIndex and maxIndex bound the tile columns and rows of the whole extent.
        this.minIndex = this.toTile(topLeft).getIndex();
        this.maxIndex = this.toTile(bottomRight).getIndex();

        if (this.cache.isMercatorProjected())
        {
            this.scaleAdjusted = isScaleVisible(this.scale, this.level);
        }
        else
        {
            this.scaleAdjusted = false;
        }
    }

    public AgsRestTileCache getCache()
    {
        return cache;
    }

    @Override
    public double getTileWidth()
    {
        // Map-unit width of one tile: with a resolution of 0.5 and 256 pixel columns, a tile spans
        // 128 units.
        return resolution * cache.getTileWidth();
    }

    @Override
    public double getTileHeight()
    {
        return resolution * cache.getTileHeight();
    }

    @Override
    public int getLevel()
    {
        return level;
    }

    @Override
    public double getScale()
    {
        return scale;
    }

    @Override
    public double resolutionAt(ICoordinate<Double> tileMin)
    {
        if (cache.isMercatorProjected() && scaleAdjusted)
        {
            return computeScaledResolution(tileMin, level);
        }
        else
        {
            return getScale();
        }
    }

    /**
     * Converts the tile's y to a latitude and gets MercatorMath's ground resolution there for this
     * level. It multiplies that by the DPI of Resolution.LOW and divides by 0.0254, the length of
     * an inch in meters. For example, a ground resolution of 10 at 96 DPI gives 10 × 96 / 0.0254 ≈
     * 37795.
     */
    protected static double computeScaledResolution(ICoordinate<Double> tileMin, int level)
    {
        double latitude = MercatorMath.yToLatitude(tileMin.getY());
        double ratio = MercatorMath.groundResolution(latitude, MercatorMath.levelResolution(level));
        double dpi = Resolution.LOW.getDPI();
        double inchesPerMeter = 0.0254;
        return ratio * dpi / inchesPerMeter;
    }

    protected static boolean isScaleVisible(double scale, int level)
    {
        return DiscreteScales.approxEqual(scale, MercatorMath.levelScale(level));
    }

    public AgsRestTile toTile(ICoordinate<Double> mapPoint)
    {
        ICoordinate<Integer> tileIndex = TileUtil.toTileIndex(mapPoint, this);
        // A null index from TileUtil gives a null tile rather than a tile object.
        return tileIndex != null ? new AgsRestTile(this, tileIndex) : null;
    }

    @Override
    public List<AgsRestTile> getTiles(EnvelopeSyn extent)
    {
        List<AgsRestTile> tiles = new ArrayList<>();

        // Creates one AgsRestTile for each index that TileUtil reports for the extent, in that
        // order.
        for (ICoordinate<Integer> tileIndex : TileUtil.getTileIndices(getCache(), this, extent))
        {
            tiles.add(new AgsRestTile(this, tileIndex));
        }

        return tiles;
    }

    @Override
    public double getResolution()
    {
        return resolution;
    }

    @Override
    public ICoordinate<Integer> getMinIndex()
    {
        return minIndex;
    }

    @Override
    public ICoordinate<Integer> getMaxIndex()
    {
        return maxIndex;
    }

    @Override
    public String toString()
    {
        ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        sb.append("parent", cache);
        sb.append("index", level);
        sb.append("scale", scale);
        sb.append("resolution", resolution);
        sb.append("tileIndexMin", minIndex);
        sb.append("tileIndexMax", maxIndex);

        return sb.toString();
    }

    @Override
    public Tile findTile(ICoordinate<Double> location)
    {
        return toTile(location);
    }

    @Override
    public TileSource getTileMatrix()
    {
        return getCache();
    }
}
