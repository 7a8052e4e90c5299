/*
 * Describes a network analysis service by building a config that holds only the server URL and
 * wrapping it in connection, session and wrapper layers. It executes the resulting operation and
 * copies its service description into a fresh DTO.
 */
package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.functions.geoserver.agsrest.network.operations.NetworkAnalysisOperation;
import com.tormerel.functions.geoserver.agsrest.network.NetworkServiceSession;
import com.tormerel.functions.geoserver.agsrest.network.NetworkServiceWrapper;
import com.tormerel.functions.geoserver.agsrest.network.NetworkServiceConnection;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;

import java.util.Optional;

public class GetNetAnalysisServerServiceInfo extends AGetServiceInfoOperation {

	public GetNetAnalysisServerServiceInfo(final String server, final Optional<Authentication> credentials) {
		super(server, credentials);
	}

	@Override
	public ArcGisServiceDto run() {
		// execute must run before getServiceDescription is read, which is why run calls it
		// straight after creation.
		final NetworkAnalysisOperation op = createNetworkOperation(getServerUrl());
		op.execute();
		final ArcGisServiceDto result = new ArcGisServiceDto();
		// The type comes from the NA_SERVER constant rather than from the service, so this DTO
		// always reports that type.
		result.setType(Enum_Server.NA_SERVER.value());
		result.setServiceDescription(op.getServiceDescription());
		return result;
	}

	private static NetworkAnalysisOperation createNetworkOperation(final String server) {
		final AGS_REST_NETWORKSERVICE_Config config = new AGS_REST_NETWORKSERVICE_Config();
		config.setServer(server);
		return new NetworkAnalysisOperation(new NetworkServiceWrapper(new NetworkServiceSession(new NetworkServiceConnection(config))));
	}

}
