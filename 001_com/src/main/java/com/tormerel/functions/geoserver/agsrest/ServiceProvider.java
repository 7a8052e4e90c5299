package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.response.GeometryService;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceRest;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceRest;
import com.tormerel.functions.geoserver.agsrest.imageservice.AgsServiceHandle;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.UserImageService;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.UserRestService;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.agsrest.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.token.TokenService;

/**
 * Interface that is used to provide service instances for service descriptors and endpoints.
 */
public interface ServiceProvider
{
	/**
	 * Provides an instance for the configured service
	 *
	 * @param configuredService the configured service
	 * @return the MapService instance
	 */
	MapServiceRest getMapService(ConfiguredRestService configuredService);

	/**
	 * Provides an instance for the feature service
	 *
	 * @param endpointDescr the endpoint descriptor for the rest service
	 * @return the feature service instance
	 */
	RestFeatureService getFeatureService(FeatureServiceDescriptor endpointDescr);

	/**
	 * Provides an instance for the service on the specified endpoint.
	 *
	 * @param endpoint the endpoint to access the service
	 * @return the MapService instance
	 */
	MapServiceRest getMapService(UserRestService endpoint);

	/**
	 * Retrieves an image service instance from the specified service descriptor.
	 *
	 * @param service the image service descriptor specifying the image service
	 * @return the service handle
	 */
	AgsServiceHandle getImageService(ConfigImageService service);

	/**
	 * Resolves an image service of the specified endpoint.
	 *
	 * @param endpointService the endpoint service to be resolved
	 * @return the service handle
	 */
	AgsServiceHandle getImageService(UserImageService endpointService);

	/**
	 * Creates a geometry service instance.
	 *
	 * @param descriptor the service descriptor to create a service for
	 * @return the geometry service for the descriptor
	 */
	GeometryService getGeometryService(GeometryServiceRest descriptor);

	/**
	 * Retrieves an instance for the REST routing service of the specified network service.
	 *
	 * @param service the network service
	 * @return the routing service instance
	 */
	RestrictionResultParser getRoutingService(NetworkService service);

	/**
	 * Retrieves an instance for the REST geoprocessing service of the specified endpoint.
	 *
	 * @param endpoint the service endpoint
	 * @return the REST geoprocessing service instance
	 */
	GpServiceRest getGeoprocessingService(GpServiceEndpoint endpoint);

	/**
	 * Retrieves an instance for the REST token service.
	 *
	 * @param server the server descriptor
	 * @return the token service instance
	 */
	TokenService getTokenService(TokenServer server);
}
