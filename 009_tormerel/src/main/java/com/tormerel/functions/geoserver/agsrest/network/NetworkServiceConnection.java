package com.tormerel.functions.geoserver.agsrest.network;

import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;

import java.util.Optional;

/**
 * A connection to the network analysis service (NAServer) of a configuration; anonymous.
 */
public class NetworkServiceConnection {

	private final AGS_REST_NETWORKSERVICE_Config config;
	private final ArcGisServiceClient client;

	public NetworkServiceConnection(final AGS_REST_NETWORKSERVICE_Config config) {
		this.config = config;
		// No credentials are given, so every request of this client goes without authentication.
		this.client = new ArcGisServiceClient(config.getServer(), Optional.empty());
	}

	public AGS_REST_NETWORKSERVICE_Config getConfig() {
		return config;
	}

	public ArcGisServiceClient getClient() {
		return client;
	}
}
