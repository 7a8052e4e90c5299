package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Map service endpoint: (server)/rest/services/(service)/MapServer[/operation]. For a service
 * whose name already ends in the server type (a service the user added by its URL, the map
 * service of a geoprocessing result) the type is not appended again.
 */
public class EndpointMapServer extends AEndpointEsriService {

	public EndpointMapServer(final String serviceBaseUrl, final String arcgisService) {
		super(serviceBaseUrl, arcgisService, Enum_Server.MAP_SERVER);
	}

	/**
	 * Pass true for a service name that already ends in the server type, so the type is not
	 * appended a second time.
	 */
	public EndpointMapServer(final String serviceBaseUrl, final String arcgisService, final boolean serverTypeAlreadyPresent) {
		super(serviceBaseUrl, arcgisService, Enum_Server.MAP_SERVER, serverTypeAlreadyPresent);
	}
}
