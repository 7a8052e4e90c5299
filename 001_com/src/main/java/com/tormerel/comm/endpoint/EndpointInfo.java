package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Info resource of a server (version, token service): (server)/rest/info[/operation]. Not service
 * based, like the admin endpoint.
 */
public class EndpointInfo extends AEndpointEsriService {
	private static final String STR_REST_INFO = "/rest/info";

	public EndpointInfo(final String serviceBaseUrl) {
		// No service name is passed, since the info resource belongs to the whole server.
		super(serviceBaseUrl, null, Enum_Server.INFO_SERVER);
	}

	@Override
	public String getOperationURL(final String operation) {
		return getOperationURL(getServiceBaseUrl(), operation);
	}

	@Override
	public String getServiceURL() {
		return getOperationURL(null);
	}

	public static String getOperationURL(final String serviceBaseUrl, final String operation) {
		final StringBuilder builder = new StringBuilder();
		builder.append(serviceBaseUrl);
		builder.append(STR_REST_INFO);
		if (operation != null) {
			builder.append("/");
			builder.append(operation);
		}
		return builder.toString();
	}
}
