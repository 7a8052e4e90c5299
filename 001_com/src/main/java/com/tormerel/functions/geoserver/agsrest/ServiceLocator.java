package com.tormerel.functions.geoserver.agsrest;

/**
 * Service that retrieves additional data on the service at the specified end point.
 *
 *
 */
public interface ServiceLocator
{
	/**
	 * Retrieves the service type for the specified endpoint.
	 *
	 * @param endpoint the service URL
	 * @return the type
	 */
	ArcGisProduct getService(String endpoint);
}
