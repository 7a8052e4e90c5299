package com.tormerel.comm.endpoint;

/**
 * An ArcGIS REST-based service endpoint.
 *
 */
public interface IEndpointRest {

	/**
	 * Gets the URL to the service endpoint.
	 *
	 * @return String with the service URL.
	 */
	String getServiceURL();

}
