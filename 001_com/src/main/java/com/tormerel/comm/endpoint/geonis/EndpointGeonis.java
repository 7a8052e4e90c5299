package com.tormerel.comm.endpoint.geonis;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.endpoint.EndpointServiceUrl;

/**
 * Endpoint of a GEONIS server (the net trace service), known by the URL configured for the
 * service: (service url)[/operation].
 */
public class EndpointGeonis extends EndpointServiceUrl {

	/**
	 * The URL rules of EndpointServiceUrl apply, including the stripped trailing slash.
	 */
	public EndpointGeonis(final String serviceUrl) {
		super(serviceUrl, Enum_Server.GEONIS_SERVER);
	}
}
