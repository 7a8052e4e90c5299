package com.tormerel.functions.impl.image;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geometry.ExtentCorner;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.region.MapExtent;

/**
 * Represents a tile image source.
 */
public class TileImageSource extends AbstractImageSource {

	/** the upper-left coordinate */
	private final ICoordinate<Double> upperLeft;
	/**  whether to request the LoD compatible to the requested map extent*/
	private final boolean compatibleLod;
	  
	/**
	 * Creates a new instance. 
	 * @param service the geo service
	 * @param mapView the map view
	 * @param compatibleLod  whether to request the LoD compatible to the requested map extent
	 */
	public TileImageSource(MapDocument<?> service, MapExtent mapView, boolean compatibleLod) {
		super(service, mapView);
		// The corner is computed once here, so later changes to the view do not move the tile.
		this.upperLeft = MapViewGeometry.getCornerCoordinate(ExtentCorner.UPPER_LEFT, mapView);
		// only applies when the service is present and enabled
		this.compatibleLod = compatibleLod && service.getService() != null && service.getService().isEnabled(); 
	}

	/**
	 * Gets the upper left coordinate. 
	 * @return the upperLeft coordinate
	 */
	public ICoordinate<Double> getUpperLeft() {
		return this.upperLeft;
	}
	
	/**
	 * Gets the tile for the this TileImageSource.
	 * @return the tile
	 */
	public Tile getTile() {
		// A tile is only possible when the handler is queryable and has a tile cache with a level
		// matching the view centre; each missing piece raises its own error code.
		final GeoService currentServiceHandler = ServiceDispatcher.INSTANCE.getService(getService().getService());
		if (currentServiceHandler instanceof QueryableService){
			final TileCacheConfig tileCacheInfo = ((QueryableService) currentServiceHandler).getRendering();
			if (tileCacheInfo != null) {
				final TileLevel level = tileCacheInfo.findLevel(getMapView().getCenter2(), compatibleLod);
				if(level != null) {
					return level.getTileAt(this.upperLeft);
				} else {
					throw ThrowableUtil.create(
							"no valid lodInfo could be found for scale: " + getMapView().getScale2(), null, 
							LOG_ERROR_CODE.NO_LOD);
				}
			} else {
				throw ThrowableUtil.create(
						"no tileCacheInfo could be found in mapservice" ,
						null, LOG_ERROR_CODE.NO_TILE_CACHE);
			}
		} else {
			throw ThrowableUtil.create(
					"the mapservice does not implement IMapServiceTiled",
					null, LOG_ERROR_CODE.TILE_NOT_SUPPORTED);
		}
	}
	

	@Override
	public ImageData getResource() {
		return getTile();
	}
}
