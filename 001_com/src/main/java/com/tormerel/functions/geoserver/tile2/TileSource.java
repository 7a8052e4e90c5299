/*
 * Base tile source that supplies cache settings shared by every subclass: 256-pixel tiles, meters,
 * Web Mercator (3857), prerendered exploded storage, and an origin at the grid's top-left corner.
 * Subclasses provide only the per-level grid list, which getLevels iterates in list order.
 */
package com.tormerel.functions.geoserver.tile2;

import com.tormerel.comm.beans.wocomm_cs.Cache_Type_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.util.StringUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract
class TileSource<T extends Tile, L extends TileGrid<T>> implements TileCacheConfig {

	/**
	 * Tile and TileGrid use this size for all pixel-to-tile math, so changing it changes the tile
	 * count of every grid.
	 */
	protected static final int TILE_SIZE = 256;
	/**
	 * Set once per instance, so each source keeps a single cache identifier for its whole
	 * lifetime.
	 */
	private final String cacheId = StringUtil.createUID();

	protected abstract List<L> getLodInfos();

	@Override
	public String getIdentifier() {
		return this.cacheId;
	}

	/*
	 * cache configurations
	 */

	@Override
	public Integer getTileHeight() {

		return TILE_SIZE;
	}

	@Override
	public Integer getTileWidth() {

		return TILE_SIZE;
	}

	@Override
	public LengthUnit getLengthUnit() {

		 return LengthUnit.METER;
	}

	@Override
	public Resolution getResolution() {

		return Resolution.LOW;
	}

	@Override
	public ExportMode getExportMode() {

		return TileCacheConfig.ExportMode.EXPLODED;
	}

	@Override
	public Cache_Type_List getCacheType() {

		return Cache_Type_List.PRERENDERED;
	}

	@Override
	public LayoutMode getLayoutMode() {

		return LayoutMode.UNIFORM;
	}

	/**
	 * The y value is positive because the origin is the north-west corner, which matches top-left
	 * tile (0,0) in TileGrid.
	 */
	@Override
	public ICoordinate<Double> getOrigin() {
		// latitude: 85,051129
		return Coordinate.xy(-TileGrid.ORIGIN_SHIFT, TileGrid.ORIGIN_SHIFT);
	}

	@Override
	public Iterator<L> getLevels() {

		return this.getLodInfos().iterator();
	}

	@Override
	public Optional<EnvelopeSyn> getExtent() {

		throw UncheckedException.ni();
	}

	@Override
	public ISpatialReference getSpatialReference() {

		// Matches the Mercator envelopes returned by Tile.getExtent and the meter unit above.
		return SpatialReferences.fromWkid(3857);
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this,
			ToStringStyle.MULTI_LINE_STYLE);
		builder.append("cacheID", this.cacheId);
		builder.append("tileWidth", this.getTileWidth());
		builder.append("tileHeight", this.getTileHeight());
		return builder.toString();
	}
}
