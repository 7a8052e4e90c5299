/*
 * Connection settings for a token server that build a token endpoint from the configured
 * SERVICE_URL parameter. Each call to getEndpoint creates a new EndpointToken; no stored endpoint
 * is kept.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointToken;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;

public class TokenEndpointConfig extends ArcGisConnection {
	
	private static final long SERIAL_VERSION_UID = -9073418537003249087L;

	// -----------------------------------------------------------------------
	
	public TokenEndpointConfig(TokenServer server) {
		super(server);
	}

	// -----------------------------------------------------------------------
	
	public EndpointToken createEndpoint() {
		return new EndpointToken(getParameter(EndpointParam.SERVICE_URL));
	}
	
	// -----------------------------------------------------------------------
	
	@Override
	public AEndpointREST getEndpoint() {
		// Returns a new endpoint object on every call.
		return createEndpoint();
	}

}
