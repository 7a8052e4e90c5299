package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Info of a 9.3.1 server, which has no /rest/info resource yet: its services directory
 * (server)/rest/services answers with the version.
 */
public class EndpointInfo931 extends AEndpointEsriService {
	private static final String STR_REST_SERVICES = "/rest/services";

	public EndpointInfo931(final String serviceBaseUrl) {
		super(serviceBaseUrl, null, Enum_Server.INFO_SERVER);
	}

	/**
	 * Same shape as EndpointInfo but with /rest/services: a null operation gives
	 * "(base)/rest/services", which is what getServiceURL returns.
	 */
	@Override
	public String getOperationURL(final String operation) {
		final StringBuilder builder = new StringBuilder();
		builder.append(getServiceBaseUrl());
		builder.append(STR_REST_SERVICES);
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
