package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile2.TileGrid;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tile grid of one Bing level of detail.
 */
public class BingQuadGrid extends TileGrid<BingTile>
{

    private final int depth;
    private final BingTileSource cacheDescriptor;

    /**
     * The zoom doubles as the level index and the quadkey length.
     */
    public BingQuadGrid(BingTileSource cacheDescriptor, int zoom)
    {
        super(zoom);
        this.depth = zoom;
        this.cacheDescriptor = cacheDescriptor;
    }

    @Override
    public int getLevelIndex()
    {
        return depth;
    }

    public BingTileSource getCacheDescriptor()
    {
        return cacheDescriptor;
    }

    // Bing tiles are addressed by "quadkeys": one digit per level, from the top
    // level down. Each digit interleaves one bit of the tile x index (adds 1)
    // and one bit of the tile y index (adds 2).
    public String quadKey(int tileX, int tileY)
    {
        StringBuilder quadKey = new StringBuilder();
        // Example: level 3, x=3 (011), y=5 (101) gives digits 2,1,3, so "213". Level 0 gives the
        // empty string.
        for (int i = getLevelIndex(); i > 0; i--)
        {
            char digit = '0';
            int mask = 1 << (i - 1);
            if ((tileX & mask) != 0)
            {
                digit++;
            }
            if ((tileY & mask) != 0)
            {
                digit++;
                digit++;
            }
            quadKey.append(digit);
        }
        return quadKey.toString();
    }

    /**
     * determine the tile of this grid containing the given point
     * 
     * @param webMercatorPoint
     *            point in web mercator coordinates
     * @return tile containing the point
     */
    public BingTile tileAt(ICoordinate<Double> webMercatorPoint)
    {
        BingLanguage bingLanguage = BingLanguage.fromLocale(Language.getCurrent());
        double lon = metersToDegrees(webMercatorPoint.getX());
        double lat = mercatorYToLatitude(webMercatorPoint.getY());

        // Despite the names, these hold the pixel coordinates that pixelToTile turns into tile
        // indexes.
        int pixelX = getTileX(lon);
        int pixelY = getTileY(lat);

        return new BingTile(
                    this,
                    pixelToTile(pixelX),
                    pixelToTile(pixelY),
                    BingServiceRegistry.getValidToken(),
                    bingLanguage.getLanguageCode());
    }

    /**
     * determine the tiles covering the given extent
     * 
     * @param regionExtent
     *            extent
     * @return tiles covering the given extent
     */
    @Override
    public List<BingTile> getTilesIn(EnvelopeSyn regionExtent)
    {
        BingLanguage bingLanguage = BingLanguage.fromLocale(Language.getCurrent());
        // the grid has its origin in the top-left corner, so the upper edge of the extent gives the minimum tile y

        List<BingTile> resultTiles = new ArrayList<>();

        ICoordinate<Double> extentLowerLeft = regionExtent.getMin();
        ICoordinate<Double> extentUpperRight = regionExtent.getMax();

        double extentMinLon = metersToDegrees(extentLowerLeft.getX());
        // Mercator y grows northward but tile y grows southward, so the extent's max y gives the
        // smallest tile row.
        double extentMinLat = mercatorYToLatitude(extentUpperRight.getY());

        double extentMaxLon = metersToDegrees(extentUpperRight.getX());
        double extentMaxLat = mercatorYToLatitude(extentLowerLeft.getY());

        // tile index range covering the extent
        int tileXmin = pixelToTile(getTileX(extentMinLon));
        int tileYmin = pixelToTile(getTileY(extentMinLat));
        int tileXmax = pixelToTile(getTileX(extentMaxLon));
        int tileYmax = pixelToTile(getTileY(extentMaxLat));

        // column by column, top to bottom within each column
        for (int tileX = tileXmin; tileX <= tileXmax; tileX++)
            for (int tileY = tileYmin; tileY <= tileYmax; tileY++)
            {
                resultTiles.add(new BingTile(this, tileX, tileY, BingServiceRegistry.getValidToken(), bingLanguage.getLanguageCode()));
            }
        return resultTiles;
    }

    @Override
    public String toString()
    {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        b.append("cacheDesc", this.cacheDescriptor);
        b.append("index", this.depth);
        return b.toString();
    }

    @Override
    public BingTile getTileAt(ICoordinate<Double> coordinate)
    {
        return tileAt(coordinate);
    }

    @Override
    public TileCacheConfig getCacheConfig()
    {
        return getCacheDescriptor();
    }
    
    
}
