package com.tormerel.functions.geoserver.agsrest.token;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointToken;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

/**
 * Custom implementation of an endpoint for an ArcGIS REST Token Service.
 */
public class TokenEndpoint extends ArcGisService {

	private static final long serialVersionUID = -9073418537003249087L;


	/**
	 * Create a new endpoint based on a token service.
	 *
	 * @param tok
	 *            The token service
	 */
	public TokenEndpoint(final TokenServer tok) {
		super(tok);
	}


	/**
	 * Built from the SERVICE_URL setting on every call; nothing is cached.
	 */
	public EndpointToken createEndpoint() {
		return new EndpointToken(getSetting(ServiceSetting.SERVICE_URL));
	}


	@Override
	public AEndpointREST getConnectionType() {
		// a new endpoint instance is created on every call
		return createEndpoint();
	}
}
