/*
 * Turns the layers of a service collection into tile entries for the client. An entry is made for
 * each layer whose service is queryable and supports the display's spatial reference, and for
 * which a tile is found. getImageInfos asks for full entries with placement, size, index range and
 * URL. getCachedImageInfos asks only for service id, z index and transparency. Both go through
 * collectTiles and buildTile, and every layer that yields an entry is marked dirty.
 */
package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.TILE_INFO_Client;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileMath;
import com.tormerel.functions.impl.image.TileImageSource;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;

final class TileLayerProvider extends AbstractImageProvider<TILE_INFO_Client>
{
	TileLayerProvider(DisplayManager ctx)
	{
		super(ctx);
	}

	@Override
	public List<TILE_INFO_Client> getImageInfos(UserTocSession aSession, ServiceCollection aServices, ServiceCollectionFlags aTypes, MapExtent aDisplay)
	{
		return collectTiles(aTypes, aDisplay, true);
	}

	@Override
	public List<TILE_INFO_Client> getCachedImageInfos(UserTocSession aSession, ServiceCollection aServices, ServiceCollectionFlags aTypes, MapExtent aDisplay)
	{
		return collectTiles(aTypes, aDisplay, false);
	}

	public List<TILE_INFO_Client> collectTiles(ServiceCollectionFlags aTypes, MapExtent aDisplay, boolean aForceUpdate)
	{
		// A null display makes Validate.notNull throw NullPointerException before any layer is
		// visited.
		Validate.notNull(aDisplay);
		final List<MapDocument<?>> docs = aTypes.getLayers();
		final List<TILE_INFO_Client> result = new ArrayList<>(docs.size());
		// The loop index becomes the z index, and layers without a tile are dropped, so the
		// indexes can have gaps. With three layers where the middle one has no tile, the entries
		// carry z indexes 0 and 2.
		for (int i = 0; i < docs.size(); i++)
		{
			CollectionUtils.addIgnoreNull(result, buildTile(i, docs.get(i), aDisplay, aForceUpdate));
		}
		return result;
	}

	private TILE_INFO_Client buildTile(int aIndex, MapDocument<?> aDoc, MapExtent aDisplay, boolean aForceUpdate)
	{
		// a service without a tile cache for the display's spatial reference (a dynamic one) has no tile
		final GeoService<?> service = ServiceDispatcher.INSTANCE.getService(aDoc.getService());
		if (!(service instanceof QueryableService) || !((QueryableService<?>) service).supports(aDisplay.getSpatialReference()))
		{
			return null;
		}
		// The force flag is passed on to the tile source. A null tile leaves the layer without an
		// entry.
		final TileImageSource tileUri = new TileImageSource(aDoc, aDisplay, aForceUpdate);
		final Tile tile = tileUri.getTile();
		if (tile == null)
		{
			return null;
		}
		final TILE_INFO_Client result = new TILE_INFO_Client();
		result.setId_Mapservice(aDoc.getService().getIdentifier());
		result.setZ_Index(aIndex);
		// Opacity is a fraction scaled to a percentage and truncated, so 0.755 becomes 75.
		result.setTransparency((int) (aDoc.getRenderOptions().getOpacity() * 100.0F));
		if (aForceUpdate)
		{
			int tileWidth = tile.getLevel().getCacheConfig().getTileWidth();
			int tileHeight = tile.getLevel().getCacheConfig().getTileHeight();
			final double requestedScale = tile.getLevel().getScale();
			final double displayScale = aDisplay.getCenter2().getScale();
			// When the level's scale differs from the display's, the tile size is multiplied by
			// their ratio rounded to the nearest integer. A 256 by 256 tile at level scale 2000
			// shown at 1000 gets factor 2 and a size of 512 by 512.
			if (requestedScale != displayScale)
			{
				final int scalePx = (int) Math.round(requestedScale / displayScale);
				tileWidth *= scalePx;
				tileHeight *= scalePx;
			}
			// The tile position is derived from the tile source's upper-left corner at the display
			// scale. Its coordinates are cut to int toward zero before becoming pixel offsets.
			final ICoordinate tileCoords = TileMath.toTileIndex(tileUri.getUpperLeft(), tile, displayScale);
			result.setUrl(tile.getUrl());
			result.setTile_Offset_X_Px(BigInteger.valueOf((int) tileCoords.getX()));
			result.setTile_Offset_Y_Px(BigInteger.valueOf((int) tileCoords.getY()));
			result.setTile_Size_Width_Px(BigInteger.valueOf(tileWidth));
			result.setTile_Size_Height_Px(BigInteger.valueOf(tileHeight));
			result.setTransparency((int) (aDoc.getRenderOptions().getOpacity() * 100.0F));
			result.setX_Index(tile.getIndex().getX());
			result.setY_Index(tile.getIndex().getY());
			result.setL_Index(tile.getLevel().getLevelIndex());
			result.setX_Index_Min(tile.getLevel().getMinIndex().getX());
			result.setY_Index_Min(tile.getLevel().getMinIndex().getY());
			result.setX_Index_Max(tile.getLevel().getMaxIndex().getX());
			result.setY_Index_Max(tile.getLevel().getMaxIndex().getY());
			result.setTimeout(aDoc.getDrawOrder());
			// Only when ClientFacade reports core does the entry get a URL pattern from the
			// level's cache configuration. Tiled layers build that pattern with the
			// SHOW_BLANK_TILE option.
			if (ClientFacade.isCore())
			{
				if (aDoc.isTiled())
				{
					result.setSubstitution_Pattern(tile.getLevel().getCacheConfig().buildTileUrl(TileOption.SHOW_BLANK_TILE));
				}
				else
				{
					result.setSubstitution_Pattern(tile.getLevel().getCacheConfig().buildTileUrl());
				}
			}
		}
		// The layer is marked dirty on both the full and the cached path, once its entry has been
		// built.
		aDoc.setDirty(true);
		return result;
	}
}
