/*
 * Fetches vector tile service info by building a config with the server URL and passing it, with
 * the credentials, to a client. That client is wrapped in connection, session and operation
 * objects. The operation is executed and handed to the adapter, which builds the DTO.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.config.project.AGS_VECTOR_TILE_SERVICE_Config;
import com.tormerel.functions.geoserver.agsrest.vectortile.operations.VectorTileOperation;
import com.tormerel.functions.geoserver.agsrest.vectortile.VectorTileClient;
import com.tormerel.functions.geoserver.agsrest.vectortile.VectorTileConnection;
import com.tormerel.functions.geoserver.agsrest.vectortile.VectorTileSession;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDtoAdapter;

import java.util.Optional;

public class GetVectortileServerServiceInfo extends AGetServiceInfoOperation {

	public GetVectortileServerServiceInfo(final String server, final Optional<Authentication> credentials) {
		super(server, credentials);
	}

	@Override
	public ArcGisServiceDto run() {
		final VectorTileOperation op = createVectorTileOperation(getServerUrl(), getCredentials());
		// The adapter reads from the operation, so execute has to run first.
		op.execute();
		return ArcGisServiceDtoAdapter.fromOpVectortileServer(op);
	}

	private static VectorTileOperation createVectorTileOperation(final String server, final Optional<Authentication> credentials) {
		final AGS_VECTOR_TILE_SERVICE_Config config = new AGS_VECTOR_TILE_SERVICE_Config();
		config.setServer(server);
		// Only the innermost client receives the credentials; the config itself carries just the
		// server URL.
		return new VectorTileOperation(new VectorTileSession(new VectorTileConnection(new VectorTileClient(config, credentials))));
	}

}
