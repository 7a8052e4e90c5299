package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Geometry service endpoint: (server)/rest/services/(service)/GeometryServer[/operation].
 */
public class EndpointGeomServer extends AEndpointEsriService {

	/**
	 * Fixes only the server type; the URL comes from the inherited methods.
	 */
	public EndpointGeomServer(final String serviceBaseUrl, final String arcgisService) {
		super(serviceBaseUrl, arcgisService, Enum_Server.GEOMETRY_SERVER);
	}
}
