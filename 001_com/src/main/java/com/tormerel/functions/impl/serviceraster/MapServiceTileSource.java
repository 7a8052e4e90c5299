package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.tilecache.TileLod;
import com.tormerel.functions.geoserver.agsrest.tilecache.TileRef;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileLevel;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tile source for REST map services; levels and tile size come from the map service's extended
 * info.
 */
public class MapServiceTileSource extends TiledImageSource {


	private final MapServiceRest service;


	public MapServiceTileSource(AbstractRestLayer service) {
		super(service);
		this.service = DefaultServiceProvider.INSTANCE.resolveMapService(service);
	}


	@Override
	public String getTypeName() {
		return getClass().getSimpleName();
	}


	@Override
	protected int getZoomLevels() {
		return getService().getMaxRecords();
	}


	/**
	 * @param center a {@link Center} containing at least center coordinates and scale value
	 * @param strict passed on to the lookup in the cache description
	 * @return the LOD-specific cache description
	 */
	@Override
	protected TileLod getLevelOfDetail(Center center, boolean strict) {
		return service.getExtendedInfo().findLod(center, strict);
	}


	/**
	 * Get tile information for the given source from the underlying service.
	 *
	 * @param lod what LOD-info to use
	 * @param x   X-index of tile
	 * @param y   Y-index of tile
	 * @return tile info matching the given parameter set
	 */
	protected TileRef createTile(TileLod lod, int x, int y) {
		// Tile indices are wrapped as a coordinate for the tile reference.
		return new TileRef(lod, Coordinate.xy(x, y));
	}


	@Override
	protected int getTileWidth() {
		return service.getExtendedInfo().getTileWidth();
	}


	@Override
	protected int getTileHeight() {
		return service.getExtendedInfo().getTileHeight();
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("service", service);
		return builder.toString();
	}


	/**
	 * Bridge for the raw supertype; a level that is not a TileLod fails with a ClassCastException.
	 */
	@Override
	protected Tile createTile(TileLevel lod, int x, int y) {
		return createTile((TileLod) lod, x, y);
	}
}
