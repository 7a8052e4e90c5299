package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Geocode service endpoint: (server)/rest/services/(service)/GeocodeServer[/operation].
 */
public class EndpointGeocodeService extends AEndpointEsriService {

	/**
	 * Fixes only the server type; the URL comes from the inherited methods.
	 */
	public EndpointGeocodeService(final String serviceBaseUrl, final String arcgisService) {
		super(serviceBaseUrl, arcgisService, Enum_Server.GEOCODE_SERVER);
	}
}
