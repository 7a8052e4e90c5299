package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.geoserver.osm.OsmAvailabilityMapService;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.osm.OsmTile;
import com.tormerel.functions.geoserver.osm.OsmUtil;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileLevel;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tile source for OSM-style services; levels and tile size are taken from the availability service
 * built from the configured OsmMapService.
 */
public class ServiceTileSource extends TiledImageSource {


	private final OsmAvailabilityMapService service;


	public ServiceTileSource(OsmMapService service) {
		super(service);
		// Uses getService() of the superclass state, so super(service) must run first.
		this.service = OsmUtil.create(getService());
	}


	@Override
	public OsmMapService getService() {
		return (OsmMapService) super.getService();
	}


	@Override
	public String getTypeName() {
		return getClass().getSimpleName();
	}


	/**
	 * @param center a {@link Center} containing at least center coordinates and scale value
	 * @param strict passed on to the lookup in the cache description
	 * @return the LOD-specific cache description
	 */
	@Override
	protected com.tormerel.functions.geoserver.osm.TileLevel getLevelOfDetail(Center center, boolean strict) {
		return service.getCacheDescription().getLevelAt(center, strict);
	}


	/**
	 * Get tile information for the given source from the underlying service.
	 *
	 * @param lod what LOD-info to use
	 * @param x   X-index of tile
	 * @param y   Y-index of tile
	 * @return tile info matching the given parameter set
	 */
	protected OsmTile createTile(com.tormerel.functions.geoserver.osm.TileLevel lod, int x, int y) {
		return new OsmTile(lod, x, y);
	}


	@Override
	protected int getZoomLevels() {
		return getService().getMaxRecords();
	}


	@Override
	protected int getTileWidth() {
		return service.getCacheDescription().getTileWidth();
	}


	@Override
	protected int getTileHeight() {
		return service.getCacheDescription().getTileHeight();
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("service", service);
		return builder.toString();
	}


	/**
	 * Bridge for the raw supertype; a level that is not an OsmTileLevel fails with a
	 * ClassCastException.
	 */
	@Override
	protected Tile createTile(TileLevel lod, int x, int y) {
		return createTile((com.tormerel.functions.geoserver.osm.TileLevel) lod, x, y);
	}
}
