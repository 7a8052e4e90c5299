package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Token service of a server: (server)/tokens[/operation], e.g. (server)/tokens/generateToken.
 * Not service based, like the admin endpoint.
 */
public class EndpointToken extends AEndpointEsriService {
	private static final String STR_TOKENS = "/tokens";

	public EndpointToken(final String serviceBaseUrl) {
		super(serviceBaseUrl, null, Enum_Server.TOKEN_SERVER);
	}

	@Override
	public String getOperationURL(final String operation) {
		final StringBuilder builder = new StringBuilder();
		builder.append(getServiceBaseUrl());
		builder.append(STR_TOKENS);
		if (operation != null) {
			builder.append("/");
			builder.append(operation);
		}
		return builder.toString();
	}

	@Override
	public String getServiceURL() {
		return getOperationURL(null);
	}
}
