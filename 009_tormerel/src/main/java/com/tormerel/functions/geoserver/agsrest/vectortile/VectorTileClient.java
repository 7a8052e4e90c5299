package com.tormerel.functions.geoserver.agsrest.vectortile;

import com.tormerel.core.config.project.AGS_VECTOR_TILE_SERVICE_Config;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;

import java.util.Optional;

/**
 * Requests to the vector tile service of a configuration, as the given user.
 */
public class VectorTileClient extends ArcGisServiceClient {

	private final AGS_VECTOR_TILE_SERVICE_Config config;

	public VectorTileClient(final AGS_VECTOR_TILE_SERVICE_Config config, final Optional<Authentication> credentials) {
		// The configured server goes to the base client; with empty credentials the requests go
		// without authentication.
		super(config.getServer(), credentials);
		this.config = config;
	}

	public AGS_VECTOR_TILE_SERVICE_Config getConfig() {
		return config;
	}
}
