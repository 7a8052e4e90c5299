/*
 * Tiled-service implementation that requests WMTS tiles. The constructor creates one WMTS layer
 * through the ServiceSingleton-bound factory and keeps it. Tile level lookup, tile width and
 * height, and the auth token for request headers all come from that stored layer. The effective
 * configuration instead comes from a newly created layer's service context, so each call to
 * getEffectiveConfig builds another layer through the factory.
 */
package com.tormerel.functions.geoserver.wmts;

import com.google.inject.Key;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.annotation.ServiceSingleton;
import com.tormerel.core.util.net.header.HttpHeaders;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.header.writer.TokenHeaderWriter;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.store.TokenStore;
import com.tormerel.functions.geoserver.ogc.OgcServiceConfig;
import com.tormerel.functions.geoserver.tile.Tile;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.types.GisServerType;
import com.tormerel.functions.geoserver.wmts.tile.WmtsTile;
import com.tormerel.functions.geoserver.wmts.tile.WmtsTileLevel;
import com.tormerel.functions.impl.tiled.AbstractTiledService;
import com.tormerel.geom.pointcoll.Center;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmtsTileService
		extends
		AbstractTiledService<GisServerType.Ogc.Wmts, Tile, TileLevel<Tile>> {

	private final WmtsLayer service;

	protected WmtsTileService(final GisServiceConfig<GisServerType.Ogc.Wmts> config) {
		super(config);
		// super(config) has to run first because createService reads the configuration back
		// through getServiceConfig; a failing factory makes construction itself throw.
		this.service = this.createService();
	}

	protected WmtsLayer createService() {
		WmtsLayerFactory factory = ApplicationContext
				.getInjector()
				.getInstance(
						Key.get(WmtsLayerFactory.class, ServiceSingleton.class));
		// The cast requires the configuration to be an AbstractWmtsService.
		return factory.createService((AbstractWmtsService) this.getServiceConfig());
	}

	protected OgcServiceConfig<GisServerType.Ogc.Wmts> getCacheDescription() {
		// Creates a fresh layer on every call instead of reusing the stored service, then takes
		// the OGC config from its service context.
		return this.createService().getServiceContext().getOgcConfig();
	}

	/** {@inheritDoc} */
	@Override
	public HttpHeaders getHttpHeaders() {
		final HttpHeaders headers = super.getHttpHeaders();
		// If the token store holds a token for the stored layer, it is written into the headers
		// obtained from the superclass. Otherwise those headers are returned unchanged.
		TokenStore.getInstance()
				.findToken(this.service)
				.ifPresent(
						token -> TokenHeaderWriter
								.write(token, headers));
		return headers;
	}

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return this.getClass().getSimpleName();
	}

	/** {@inheritDoc} */
	@Override
	protected int getRequestTimeout() {
		// The request timeout is whatever the service configuration reports, with no default
		// applied here.
		return this.getServiceConfig().getTimeout();
	}

	/** {@inheritDoc} */
	@Override
	protected TileLevel findTileLevel(Center serverExtent,
			boolean cropToServiceExtent) {
		// Without a tile matrix set no level can be computed, so this fails with an
		// IllegalStateException that names the layer id.
		if (null == this.service.getTileMatrixSet()) {
			throw new IllegalStateException(
					"No cache description available for WMTS service :: id: "
							+ this.service.getIdentifier());
		}
		return this.service.getTileMatrixSet().getTileLevel(serverExtent, cropToServiceExtent);
	}

	/** {@inheritDoc} */
	@Override
	protected Tile createTile(TileLevel description,
			int col, int row) {
		// The cast assumes every level passed in came from the WMTS tile matrix set, that is, from
		// findTileLevel.
		return new WmtsTile(
				(WmtsTileLevel) description, col, row);
	}

	/** {@inheritDoc} */
	@Override
	protected int getTileWidth() {
		return this.service.getTileMatrixSet().getTileWidth();
	}

	/** {@inheritDoc} */
	@Override
	protected int getTileHeight() {
		return this.service.getTileMatrixSet().getTileHeight();
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this,
				ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		builder.append("service", this.service);
		return builder.toString();
	}

	@Override
	protected GisServiceConfig getEffectiveConfig() {
		// The effective configuration is the OGC config of a freshly created layer, not the
		// configuration passed to the constructor.
		return this.getCacheDescription();
	}

}
