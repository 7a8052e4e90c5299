package com.tormerel.functions.geoserver.agsrest.vectortile.operations;

import com.tormerel.functions.geoserver.agsrest.vectortile.VectorTileSession;
import com.tormerel.functions.geoserver.agsrest.vectortile.info.VectorTileServerInfo;

/**
 * Fetches the description of a vector tile service.
 */
public class VectorTileOperation extends VectorTileServerInfo {

	private final VectorTileSession session;

	public VectorTileOperation(final VectorTileSession session) {
		this.session = session;
	}

	/**
	 * Sends the request; a failure or an error answer throws.
	 */
	public void execute() {
		// The description is replaced only when fetchJson returns; a failure or an error answer
		// throws and keeps the old one.
		setDescription(session.getConnection().getClient().fetchJson(null));
	}
}
