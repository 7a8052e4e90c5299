/*
 * TileLod describes one level of detail of a TileGrid, built from a Type_Lod, the grid envelope
 * and its spatial reference. The constructor copies level, scale and resolution, then locates the
 * tiles holding the envelope's top-left and bottom-right corners to fix the tile index range. It
 * also decides once whether the LOD check applies to this level. Tile extents, tile lookups and
 * latitude-corrected scales are all derived from the resolution, the parent grid's tile size and
 * that flag.
 */
package com.tormerel.functions.geoserver.agsrest.tile;

import com.tormerel.comm.beans.esri.Type_Lod;
import com.tormerel.functions.geoserver.scale.ScaleMath;
import com.tormerel.functions.geoserver.tiling.ILevelOfDetail;
import com.tormerel.functions.geoserver.tiling.ITile;
import com.tormerel.functions.geoserver.tiling.ITileGrid;
import com.tormerel.functions.geoserver.tiling.TileIndexCalculator;
import com.tormerel.functions.impl.numeric.DoubleComparison;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.unit.resolution.Resolutions;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TileLod implements ILevelOfDetail {

    private final TileGrid parent;
    private final int level;
    private final double scale;
    private final double resolution;
    private final ICoordinate<Integer> tileIndexMin;
    private final ICoordinate<Integer> tileIndexMax;
    private final boolean lodCheckEnabled;

    public TileLod(final TileGrid parent, final Type_Lod lod, final EnvelopeSyn envelope, final ISpatialReference sr) {

        this.parent = parent;
        this.level = lod.getLevel();
        this.scale = lod.getScale();
        this.resolution = lod.getResolution();

        // The top-left corner is (min X, max Y) and the bottom-right is (max X, min Y); the
        // envelope coordinates are cast to Double.
        final double left = (Double) envelope.getMin().getX();
        final double top = (Double) envelope.getMax().getY();
        final double right = (Double) envelope.getMax().getX();
        final double bottom = (Double) envelope.getMin().getY();

        final ICoordinate<Double> topLeft = Coordinate.xy(left, top);
        final ICoordinate<Double> bottomRight = Coordinate.xy(right, bottom);

        // Level, scale, resolution and parent are assigned before these lookups because findTile
        // passes this partly built object to TileIndexCalculator.
        this.tileIndexMin = findTile(topLeft).getIndex();
        this.tileIndexMax = findTile(bottomRight).getIndex();

        // The check is enabled only when the spatial reference supports LODs and the configured
        // scale nearly equals the scale ScaleMath expects for this level; otherwise it stays
        // false.
        if (TileGrid.supportsLod(sr)) {

            this.lodCheckEnabled = isWithinScale(scale, level);

        } else {

            this.lodCheckEnabled = false;
        }
    }

    public TileGrid getParent() {
        return parent;
    }

    @Override
    public double getWidth() {
        // Width in map units is resolution times tile width in pixels; for example, resolution 0.5
        // with 256-pixel tiles gives 128.
        return this.resolution * this.parent.getTileWidth();
    }

    @Override
    public double getHeight() {
        return this.resolution * this.parent.getTileHeight();
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    /**
     * The (base) scale of this level of detail.
     * <p>
     * For the scale at a particular coordinate refer to {@link #getResolutionAt(ICoordinate)}.
     *
     * @return the scale
     */
    @Override
    public double getScale() {
        return this.scale;
    }

    /*
     * the scale is corrected for the latitude of the coordinate only if the grid enables latitude correction and the
     * LOD check is enabled for this level, otherwise the base scale is returned
     */
    @Override
    public double getResolutionAt(final ICoordinate coordinate) {
        if (this.parent.isLatitudeCorrection() && lodCheckEnabled) {
            return scaleForLatitude(coordinate, this.level);
        }

        return this.getScale();
    }

    /**
     * Translates the base scale of the given level into the scale at the latitude of the given coordinate.
     *
     * @param latitude
     *            the coordinate whose y value is used as latitude
     * @param level
     *            the level of detail
     * @return the scale at the given latitude
     */
    protected static double scaleForLatitude(final ICoordinate<Double> latitude, final int level) {

        // The y value is treated as latitude in degrees and converted to radians before
        // correction.
        final double radians = ScaleMath.toRadians(latitude.getY());
        final double scaledResolution = ScaleMath.correctForLatitude(radians, ScaleMath.resolutionAtLevel(level));
        final double dpi = Resolutions.LOW.getDpiValue();
        // The corrected resolution becomes a scale through dpi divided by 0.0254, the metres in an
        // inch; for example, resolution 2 at 100 dpi gives 2 × 100 / 0.0254 ≈ 7874.
        final double scale = scaledResolution * dpi / 0.0254;

        return scale;
    }

    protected static boolean isWithinScale(final double scale, final int level) {

        final double targetScale = ScaleMath.scaleAtLevel(level);

        // The comparison allows for floating-point error, so a scale taken from service metadata
        // can still match the computed one.
        final boolean result = DoubleComparison.nearlyEquals(scale, targetScale);

        return result;
    }

    public Tile findTile(final ICoordinate<Double> coordinate) {

        final ICoordinate<Integer> tileCoordinate = TileIndexCalculator.indexOf(coordinate, this);

        // A null index from the calculator yields null rather than a Tile.
        if (tileCoordinate != null) {

            return new Tile(this, tileCoordinate);
        }

        return null;
    }

    @Override
    public List<Tile> getTilesIn(final EnvelopeSyn extent) {

        final List<Tile> tiles = new ArrayList<>();

        // The parent grid and this level together determine which indices fall inside the extent;
        // an empty result gives an empty list.
        final List<ICoordinate<Integer>> tileIndices = TileIndexCalculator.indicesIn(getParent(), this, extent);

        for (final ICoordinate<Integer> tileIndex : tileIndices) {

            final Tile tile = new Tile(this, tileIndex);
            tiles.add(tile);
        }
        return tiles;
    }

    @Override
    public double getResolution() {
        return this.resolution;
    }

    @Override
    public ICoordinate<Integer> getTileIndexMin() {
        return tileIndexMin;
    }

    @Override
    public ICoordinate<Integer> getTileIndexMax() {
        return tileIndexMax;
    }

    @Override
    public String toString() {

        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.append("parent", parent);
        // The level number is printed under the label "index".
        builder.append("index", level);
        builder.append("scale", scale);
        builder.append("resolution", resolution);
        builder.append("tileIndexMin", tileIndexMin);
        builder.append("tileIndexMax", tileIndexMax);

        return builder.toString();
    }

    @Override
    public ITile getTile(ICoordinate coordinate) {
        // Delegates to findTile, so it can return null in the same cases.
        return findTile(coordinate);
    }

    @Override
    public ITileGrid getGrid() {
        return this.getParent();
    }
}
