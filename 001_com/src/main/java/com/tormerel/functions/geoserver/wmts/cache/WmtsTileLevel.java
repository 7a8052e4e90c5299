/*
 * Turns one WMTS tile matrix into a zoom level of a WmtsCacheDescription. The constructor derives
 * the numeric level index from the identifier, the scale from the scale denominator, and the
 * resolution from that scale and the cache's length unit. Tile spans in map units are the
 * resolution times the cache's tile size, and WmtsTile uses them with the cache origin to place
 * tiles. tileAt maps a location to a tile index, and getTilesIn asks TileMath for the indices
 * inside an extent.
 */
package com.tormerel.functions.geoserver.wmts.cache;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.wmts.config.TileMatrix;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmtsTileLevel implements TileLevel<WmtsTile>
{
	/**
	 * Multiplier applied to each tile matrix's scale denominator to give the level scale.
	 */
	public static final double SCALE_FACTOR = 1.0582656;

	private final double resolution;
	private final double scale;
	private final int index;
	private final String identifier;
	private final WmtsCacheDescription cacheDesc;
	private final ICoordinate<Integer> tileIndexMin;
	private final ICoordinate<Integer> tileIndexMax;

	public WmtsTileLevel(final WmtsCacheDescription parent, final TileMatrix tileMatrix)
	{
		super();

		this.cacheDesc = parent;
		this.identifier = tileMatrix.getIdentifier().getValue();
		// The identifier must be a decimal integer; otherwise parseInt throws
		// NumberFormatException.
		this.index = Integer.parseInt(this.identifier);
		this.scale = tileMatrix.getScaleDenominator() * SCALE_FACTOR;
		// UnitUtil.getUnitsPerDot converts the scale into map units per dot for Resolution.LOW in
		// the cache's length unit.
		this.resolution = UnitUtil.getUnitsPerDot(Resolution.LOW, parent.getLengthUnit(), this.scale);
		this.tileIndexMin =Coordinate.xy(0, 0);
		// The maximum is the matrix width and height, counted in tiles, with the minimum fixed at
		// (0, 0).
		this.tileIndexMax = Coordinate.xy(Integer.valueOf(tileMatrix.getMatrixWidth().intValue()), Integer.valueOf(tileMatrix.getMatrixHeight().intValue()));
	}

	@Override
	public double getXStep()
	{
		double result = this.resolution;
		// One tile's width in map units; e.g. a resolution of 0.5 and 256-pixel tiles give 128.
		result *= this.cacheDesc.getTileWidth().intValue();
		return result;
	}

	@Override
	public double getYStep()
	{
		double result = this.resolution;
		result *= this.cacheDesc.getTileHeight().intValue();
		return result;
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

	public WmtsCacheDescription getCacheDesc()
	{
		return this.cacheDesc;
	}

	@Override
	public double getScale()
	{
		return this.scale;
	}

	@Override
	public double getScaleAt(final ICoordinate location)
	{
		return getScale();
	}

	public String getLabel()
	{
		return this.identifier;
	}

	@Override
	public int getLevelIndex()
	{
		return this.index;
	}

	@Override
	public double getResolution()
	{
		return this.resolution;
	}

	public WmtsTile tileAt(final ICoordinate<Double> location)
	{
		// Offsets from the origin are divided by the tile span and floored, and y is negated
		// because rows count downward. With origin (-1000, 500), steps of 100 and location (-750,
		// 250), the index is (floor 2.5, floor 2.5) = (2, 2).
		int startX = (int) Math.floor((location.getX().doubleValue() - this.cacheDesc.getOrigin().getX().doubleValue()) / getXStep());
		int startY = (int) Math.floor(-1f * (location.getY().doubleValue() - this.cacheDesc.getOrigin().getY().doubleValue()) / getYStep());
		// Locations left of or above the origin are clamped to index 0, while indices past the
		// matrix size are not limited.
		startX = (startX > 0) ? startX : 0;
		startY = (startY > 0) ? startY : 0;
		return new WmtsTile(this, startX, startY);
	}

	/* @see TileLevel#getTilesIn(EnvelopeSyn) */
	@Override
	public List<WmtsTile> getTilesIn(final EnvelopeSyn extent)
	{
		final List<WmtsTile> result = new ArrayList<>();
		// TileMath.computeTiles supplies the indices covering the extent, and each index becomes a
		// new WmtsTile.
		final List<ICoordinate<Integer>> indices = com.tormerel.functions.geoserver.tile.TileMath.computeTiles(getCacheDesc(), this, extent);

		for (final ICoordinate<Integer> index : indices)
		{
			result.add(new WmtsTile(this, index.getX().intValue(), index.getY().intValue()));
		}
		return result;
	}

	/* @see Object#toString() */
	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("index", this.index);
		builder.append("tileIndexMin", this.tileIndexMin);
		builder.append("tileIndexMax", this.tileIndexMax);
		builder.append("resolution", this.resolution);
		builder.append("scale", this.scale);
		builder.append("cacheDesc", this.cacheDesc);
		return builder.toString();
	}

	@Override
	public WmtsTile getTileAt(final ICoordinate<Double> location)
	{
		return tileAt(location);
	}

	@Override
	public TileCacheConfig getCacheConfig()
	{
		return getCacheDesc();
	}
}
