package com.tormerel.functions.geoserver.agsrest.vectortile;

/**
 * A connection to a vector tile service through its client.
 */
public class VectorTileConnection {

	/**
	 * Requests of this connection all go through this one client.
	 */
	private final VectorTileClient client;

	public VectorTileConnection(final VectorTileClient client) {
		this.client = client;
	}

	public VectorTileClient getClient() {
		return client;
	}
}
