package com.tormerel.functions.geoserver.agsrest.vectortile;

/**
 * The session in which operations on a vector tile service run; it uses one connection.
 */
public class VectorTileSession {

	/**
	 * The session has no client of its own; its requests go through this connection.
	 */
	private final VectorTileConnection connection;

	public VectorTileSession(final VectorTileConnection connection) {
		this.connection = connection;
	}

	public VectorTileConnection getConnection() {
		return connection;
	}
}
