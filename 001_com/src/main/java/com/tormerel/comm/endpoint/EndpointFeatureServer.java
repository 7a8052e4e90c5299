package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Feature service endpoint: (server)/rest/services/(service)/FeatureServer[/operation].
 */
public class EndpointFeatureServer extends AEndpointEsriService {

	/**
	 * Fixes only the server type; the URL comes from the inherited methods.
	 */
	public EndpointFeatureServer(final String serviceBaseUrl, final String arcgisService) {
		super(serviceBaseUrl, arcgisService, Enum_Server.FEATURE_SERVER);
	}
}
