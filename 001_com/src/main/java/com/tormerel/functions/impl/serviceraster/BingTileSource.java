package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.geoserver.bing.BingLanguage;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.functions.geoserver.bing.BingQuadGrid;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.bing.BingServiceRegistry;
import com.tormerel.functions.geoserver.bing.BingTile;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileLevel;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Image source class for tiled requests against Bing Maps.
 *
 * @see com.tormerel.functions.geoserver.bing.BingServiceConfig
 */
public class BingTileSource extends TiledImageSource {


	private final BingMapService service;


	public BingTileSource(BingServiceConfig service) {
		super(service);
		this.service = BingServiceRegistry.getServiceFor(service);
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
	protected BingQuadGrid getLevelOfDetail(Center center, boolean strict) {
		return service.getCacheDescription().getLodInfoFor(center, strict);
	}


	/**
	 * Get a {@link BingTile tile} object.
	 */
	protected BingTile createTile(BingQuadGrid lod, int x, int y) {
		// The language code follows the current locale on every call, so tiles of one load may
		// differ if the locale changes meanwhile.
		BingLanguage lang = BingLanguage.fromLocale(Language.getCurrentLocale());
		return new BingTile(lod, x, y, ((BingServiceConfig) getService()).getToken2(), lang.getLanguageCode());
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
	 * Bridge for the raw supertype: the level is cast to BingQuadGrid, so any other level type
	 * fails with a ClassCastException.
	 */
	@Override
	protected Tile createTile(TileLevel lod, int x, int y) {
		return createTile((BingQuadGrid) lod, x, y);
	}
}
