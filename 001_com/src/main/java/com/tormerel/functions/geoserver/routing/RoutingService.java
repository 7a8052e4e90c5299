package com.tormerel.functions.geoserver.routing;

import com.tormerel.functions.geoserver.agsrest.routing.RouteConfigValidator;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.response.NetworkService;

/**
 * A network analysis service that calculates routes (the NetworkService that SolveTool solves with).
 */
public interface RoutingService extends NetworkService<LocalServiceType> {

	/**
	 * Reads the service description from the server; a failure is kept as the init error.
	 */
	void initialize();

	/**
	 * The route layer of the service, read to validate the routing profiles; null when the
	 * service could not give it.
	 */
	RouteConfigValidator getNetworkService();
}
