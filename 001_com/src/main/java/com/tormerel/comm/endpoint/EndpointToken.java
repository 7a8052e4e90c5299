package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Token service of a server: (server)/tokens[/operation], e.g. (server)/tokens/generateToken, or the operation's URL
 * itself (a portal's (portal)/sharing/rest/generateToken).
 * Not service based, like the admin endpoint.
 */
public class EndpointToken extends AEndpointEsriService {
	private static final String STR_TOKENS = "/tokens";

	public EndpointToken(final String serviceBaseUrl) {
		super(serviceBaseUrl, null, Enum_Server.TOKEN_SERVER);
	}

	@Override
	public String getOperationURL(final String operation) {
		// The leading slash keeps a base ending in, say, "xgenerateToken" from matching. A null
		// operation skips this branch, so getServiceURL always gives (base)/tokens.
		if (operation != null && getServiceBaseUrl().endsWith("/" + operation)) {
			// the operation's URL itself, e.g. a portal's .../sharing/rest/generateToken
			return getServiceBaseUrl();
		}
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
