package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Geoprocessing service endpoint: (server)/rest/services/(service)/GPServer[/operation].
 */
public class EndpointGPService extends AEndpointEsriService {

	/**
	 * Fixes only the server type; the URL comes from the inherited methods.
	 */
	public EndpointGPService(final String serviceBaseUrl, final String arcgisService) {
		super(serviceBaseUrl, arcgisService, Enum_Server.GP_SERVER);
	}
}
