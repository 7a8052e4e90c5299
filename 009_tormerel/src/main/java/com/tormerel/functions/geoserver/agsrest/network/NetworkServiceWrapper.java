package com.tormerel.functions.geoserver.agsrest.network;

/**
 * The network analysis service that operations address, within its session.
 */
public class NetworkServiceWrapper {

	/**
	 * Operations reach the client only through this session and its connection.
	 */
	private final NetworkServiceSession session;

	public NetworkServiceWrapper(final NetworkServiceSession session) {
		this.session = session;
	}

	public NetworkServiceSession getSession() {
		return session;
	}
}
