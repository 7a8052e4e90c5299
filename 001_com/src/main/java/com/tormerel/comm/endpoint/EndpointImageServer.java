package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Image service endpoint: (server)/rest/services/(service)/ImageServer[/operation].
 */
public class EndpointImageServer extends AEndpointEsriService {

	/**
	 * Fixes only the server type; the URL comes from the inherited methods.
	 */
	public EndpointImageServer(final String serviceBaseUrl, final String arcgisService) {
		super(serviceBaseUrl, arcgisService, Enum_Server.IMAGE_SERVER);
	}
}
