package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Endpoint of a service known by its full URL, e.g.
 * "https://host/arcgis/rest/services/folder/Network/NAServer"
 * (the routing services hand over their URL, not server and service name): an operation is appended
 * to that URL, (service url)[/operation].
 */
public class EndpointServiceUrl extends AEndpointEsriService {

	private final String serviceUrl;

	public EndpointServiceUrl(final String serviceUrl, final Enum_Server serverType) {
		super(serviceUrl, null, serverType, true);
		// Only one trailing slash is removed: ".../NAServer/" becomes ".../NAServer", so
		// operations get a single separator. The base class receives the unstripped URL.
		this.serviceUrl = stripTrailingSlash(serviceUrl);
	}

	@Override
	public String getOperationURL(final String operation) {
		if (operation == null) {
			return serviceUrl;
		}
		return serviceUrl + "/" + operation;
	}

	@Override
	public String getServiceURL() {
		return getOperationURL(null);
	}

	/**
	 * Null passes through unchanged.
	 */
	private static String stripTrailingSlash(final String url) {
		if (url != null && url.endsWith("/")) {
			return url.substring(0, url.length() - 1);
		}
		return url;
	}
}
