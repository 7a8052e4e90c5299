package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.TILE_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.region.MapExtent;

/**
 * Handles GET_TILE: resolves the map center of the request and answers with the cache tiles that
 * cover the resulting extent, together with that extent.
 */
public class TileController extends BaseImageController<GET_TILE_Client, TILE_Client> implements TocNodeFactory {

	private static final long serialVersionUID = -2165082392478180437L;

	/**
	 * Each process call replaces this logger; logStart and logEnd need it set, so they may only
	 * run inside processExtent.
	 */
	private transient TimedAction logger;

	/**
	 * public api invocation for the tiles of a map request
	 * @param clientRequest the tile request
	 * @param clientResponse the response the tiles are added to
	 * @param center the display center, or null to resolve it from the request and the session
	 */
	public static void processTile(GET_TILE_Client clientRequest, RES_Client clientResponse, Center center) {
		ClientRequestParser.logRequest(clientRequest);
		// A new instance per call, so the logger field is never shared between requests.
		TileController tileProcess = new TileController();
		// No services or flags are passed; processTiles resolves the flags for the tile extent.
		tileProcess.processExtent(clientRequest, clientResponse, center, null, null);
	}

	/**
	 * Tiles need no dynamic services; only the flags of the tiled services are used.
	 */
	@Override
	void processExtent(GET_TILE_Client clientRequest, RES_Client clientResponse, Center center, ServiceCollection services, ServiceCollectionFlags flags) {
		// The logger is set before processTiles runs, so processTiles sees it and neither creates
		// nor closes its own.
		this.logger = new TimedAction("GET_TILE :: processing with extent...", Logs.CLIENT);
		try {
			processTiles(clientRequest, clientResponse, center, flags);
		} finally {
			this.logger.close();
		}
	}

	@Override
	void processTiles(GET_TILE_Client clientRequest, RES_Client clientResponse, Center center, ServiceCollectionFlags flags) {
		// Called without processExtent, no logger is set yet. This call then owns one, closes it
		// and resets the field to null, so the next direct call makes a new one.
		final boolean ownLogger = this.logger == null;
		if (ownLogger) {
			this.logger = new TimedAction("GET_TILE :: processing tiles...", Logs.CLIENT);
		}
		try {
			logStart("Tile center");
			Center tileCenter = CenterResolver.resolveTileCenter(clientRequest, center, this);
			MapExtent display = CenterResolver.buildImageWithOffset(clientRequest, tileCenter,
					CenterResolver.getOffsetX(clientRequest), CenterResolver.getOffsetY(clientRequest));
			logEnd("Tile center");
			// The flags are resolved for the tile extent only when the caller did not pass them.
			if (null == flags) {
				// Flags resolved here come from the user's current TOC session, not from a session
				// of their own.
				flags = newLayerNode(MapStackOptions.DEFAULT, getTocService().getSession(), display);
			}
			logStart("Tiles");
			TILE_Client tile = new TILE_Client();
			tile.setEXTENT(MapViewGeometry.getViewExtent(display));
			tile.getTILE_INFOS().addAll(DisplayManager.getInstance().getTileInfoList(flags, display, false));
			clientResponse.setTILE(tile);
			logEnd("Tiles");
		} finally {
			if (ownLogger) {
				this.logger.close();
				this.logger = null;
			}
		}
	}

	void logStart(String what) {
		// The message text is only built when the logger is enabled.
		if ( logger.isEnabled() ) {
			logger.log(what + ", building...");
		}
	}

	void logEnd(String what) {
		if ( logger.isEnabled() ) {
			logger.log(what + ", done!");
		}
	}
}
