package com.tormerel.functions.geoserver.agsrest.network;

/**
 * The session in which operations on a network analysis service run; it uses one connection.
 */
public class NetworkServiceSession {

	/**
	 * The session has no client of its own; all its requests go through this connection.
	 */
	private final NetworkServiceConnection connection;

	public NetworkServiceSession(final NetworkServiceConnection connection) {
		this.connection = connection;
	}

	public NetworkServiceConnection getConnection() {
		return connection;
	}
}
