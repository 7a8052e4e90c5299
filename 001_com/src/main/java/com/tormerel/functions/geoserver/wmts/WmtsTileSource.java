/*
 * Supplies tiles of a WMTS service to the generic tiled image source. The constructor wraps the
 * service in a WmtsCapabilitiesMapService, whose rendering, a WmtsCacheDescription, answers level
 * lookup and tile size, while tiles are created as WmtsTile objects. Network clients from the base
 * class get a Referer header when the service holds a token with a referer.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.wmts.cache.WmtsTile;
import com.tormerel.functions.geoserver.wmts.cache.WmtsTileLevel;
import com.tormerel.functions.impl.serviceraster.TiledImageSource;
import com.tormerel.util.EHttpRequestHeader;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmtsTileSource extends TiledImageSource<RemoteServiceType, Tile, TileLevel<Tile>>
{
	private final WmtsCapabilitiesMapService wmtsService;

	protected WmtsTileSource(final ServiceSource<RemoteServiceType> service_)
	{
		super(service_);
		// The cast requires the service to be a WmtsMapService; any other type throws
		// ClassCastException here.
		wmtsService = WmtsCapabilitiesMapService.create((WmtsMapService) getService());
	}

	@Override
	public HttpHeaders2 getNetClient()
	{
		final HttpHeaders2 client = super.getNetClient();
		// The header is added with overwrite, so a Referer already on the client is replaced by
		// the token's referer; without a token the client is returned as the base class built it.
		this.wmtsService.getTokenWithReferer().ifPresent(token -> {
			client.addParameterOverwrite(HttpHeaderParameter.create(EHttpRequestHeader.REFERER_L, token.getReferer()));
		});
		return client;
	}

	@Override
	public String getTypeName()
	{
		return getClass().getSimpleName();
	}

	@Override
	protected int getZoomLevels()
	{
		// The zoom level count is the service's getMaxRecords value.
		return getService().getMaxRecords();
	}

	@Override
	protected TileLevel getLevelOfDetail(final Center location, final boolean fromCurrentRotation)
	{
		// Without a rendering no level can be chosen, so the method fails with
		// IllegalStateException naming the service type and id.
		if (this.wmtsService.getRendering() != null)
		{
			return this.wmtsService.getRendering().findLevel(location, fromCurrentRotation);
		}
		throw new IllegalStateException("No cache description available for WMTS service '" + this.wmtsService.getTypeName() + "' :: id: " + this.wmtsService.getIdentifier());
	}

	@Override
	protected Tile createTile(final TileLevel level, final int x, final int y)
	{
		// The level must be a WmtsTileLevel, which is what the rendering's findLevel returns.
		return new WmtsTile((WmtsTileLevel) level, x, y);
	}

	@Override
	protected int getTileWidth()
	{
		return wmtsService.getRendering().getTileWidth();
	}

	@Override
	protected int getTileHeight()
	{
		return wmtsService.getRendering().getTileHeight();
	}

	/* @see Object#toString() */
	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("service", this.wmtsService);
		return builder.toString();
	}
}
