/*
 * Represents one zoom level of the OSM tile grid. It keeps its index, its owning OsmTileLayer and
 * the valid tile index range of 0 to 2^level - 1 per axis. Positions arrive in projected meters
 * and are converted to longitude and latitude, then to tile indices through the inherited
 * getTileX, getTileY and pixelToTile helpers. getTilesIn clamps the corner indices to the valid
 * range and lists every tile between them, while a single-point lookup does not clamp.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile2.TileGrid;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TileLevel extends TileGrid<OsmTile> {

    private final OsmTileLayer cache;

    private final int level;

    private final int minIndex2;

    private final int maxIndex2;

    public TileLevel(OsmTileLayer cache, int level) {
        super(level);
        this.level = level;
        this.cache = cache;
        this.minIndex2 = 0;
        // The highest index on either axis. Level 3 gives 2^3 - 1 = 7, and level 0 gives 0.
        this.maxIndex2 = (int) Math.pow(2, level) - 1;
    }

    @Override
    public int getLevelIndex() {
        return level;
    }

    public OsmTileLayer getCache() {
        return cache;
    }

    public OsmTile getTileAt2(ICoordinate<Double> examinedLocation) {
        double lon = metersToDegrees(examinedLocation.getX());
        double lat = mercatorYToLatitude(examinedLocation.getY());
        // Unlike in getTilesIn, the resulting indices here are not clamped to 0..maxIndex2.
        int x = getTileX(lon);
        int y = getTileY(lat);
        return new OsmTile(this,
                                          pixelToTile(x), pixelToTile(y));
    }

    @Override
    public List<OsmTile> getTilesIn(EnvelopeSyn bounds) {
        List<OsmTile> tiles = new ArrayList<OsmTile>();

        double lon1 = metersToDegrees(bounds.getMin().getX());
        // Max Y feeds the starting row and min Y the ending row. The row loop yields nothing if
        // the start row ends up greater than the end row.
        double lat1 = mercatorYToLatitude(bounds.getMax().getY());
        double lon2 = metersToDegrees(bounds.getMax().getX());
        double lat2 = mercatorYToLatitude(bounds.getMin().getY());

        int x1 = pixelToTile(getTileX(lon1));
        int y1 = pixelToTile(getTileY(lat1));
        int x2 = pixelToTile(getTileX(lon2));
        int y2 = pixelToTile(getTileY(lat2));

        // Clamping keeps every index inside the grid. At level 2, a computed column of 5 becomes 3
        // and -1 becomes 0.
        int minX2 = clampIndex(x1);
        int minY2 = clampIndex(y1);
        int maxX2 = clampIndex(x2);
        int maxY2 = clampIndex(y2);

        // Column-major order: all rows of the first column come first, then the next column. When
        // both ranges are non-empty, the count is (maxX2 - minX2 + 1) * (maxY2 - minY2 + 1).
        for (int i = minX2; i <= maxX2; i++) {
            for (int j = minY2; j <= maxY2 ; j++) {
                tiles.add(new OsmTile(this, i, j));
            }
        }

        return tiles;
    }

    private int clampIndex(int index) {
        return Math.min(maxIndex2, Math.max(minIndex2, index));
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("cacheDesc", cache);
        builder.append("index", level);
        return builder.toString();
    }

    @Override
    public OsmTile getTileAt(ICoordinate<Double> location) {
        return getTileAt2(location);
    }

    @Override
    public TileCacheConfig getCacheConfig() {
        return getCache();
    }
}
