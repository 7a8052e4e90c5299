package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.tormerel.comm.CommGPServer;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.geop.Type_Response_Gpserver;
import com.tormerel.comm.endpoint.EndpointGPService;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ArcGisServiceDto;

import java.util.Optional;

/**
 * Reads a geoprocessing service's description, including its list of tasks.
 */
public class GetGpServerServiceInfo extends AGetServiceInfoOperation {

	public GetGpServerServiceInfo(final String server, final Optional<Authentication> credentials) {
		super(server, credentials);
	}

	@Override
	public ArcGisServiceDto run() {
		final ArcGisServiceClient service = new ArcGisServiceClient(getServerUrl(), getCredentials());
		// The endpoint is the server URL plus the GP server path of the service. The request
		// carries the client's token.
		final EndpointGPService endpoint = new EndpointGPService(service.getServerUrl(), service.getServicePath(Enum_Server.GP_SERVER));
		final Type_Response_Gpserver info = service.send(new CommGPServer(RestContext.getInstance(), endpoint, service.getToken()), RestOperationKind.InitGPService).getResponseREST();
		final ArcGisServiceDto result = new ArcGisServiceDto();
		result.setType(Enum_Server.GP_SERVER.value());
		result.setVersion(info.getCurrentVersion());
		result.setServiceDescription(info.getServiceDescription());
		result.setTasks(info.getTasks());
		return result;
	}

}
