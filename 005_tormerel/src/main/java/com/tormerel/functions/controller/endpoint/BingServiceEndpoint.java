/*
 * Describes a Bing map service to the endpoint layer as a fixed cached-Bing service type, an
 * endpoint built from the service, and a dynamic flag. The constructor resolves the service's
 * layer and fixes the dynamic flag once, from the cached argument and the layer's spatial
 * reference; the getters only return these values.
 */
package com.tormerel.functions.controller.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class BingServiceEndpoint implements ServiceDescriptor {

	private final IServiceEndpoint endpoint;
	private final boolean dynamic;
	
	public BingServiceEndpoint(BingMapService service, boolean cached) {
		SpatialLayer serviceLayer = ServiceResolver.INSTANCE.getAvailableService((LayerSource) service);
		
		// A cached request always forces dynamic handling, and the spatial reference is not
		// consulted.
		if (cached) {
			Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: BING :: handle cached service as dynamic service :: %s", serviceLayer.getIdentifier()));
			this.dynamic = true;
			
		} else {
			// Otherwise the service goes dynamic only when its layer's spatial reference cannot be
			// used for the display; a compatible reference gives false.
			this.dynamic = !SpatialReferenceUtil.isCompatibleWithDisplaySr(serviceLayer.getSpatialReference());
			
			if (this.dynamic) {
				Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: BING :: handle cached service as dynamic service :: %s", serviceLayer.getIdentifier()));
			}
		}
		
		this.endpoint = createEndpoint(service);
	}
	

	@Override
	public Service_Collection_Type_List getServiceType() {
		// Reported even when the instance is dynamic.
		return Service_Collection_Type_List.CACHED___BING;
	}

	@Override
	public boolean isDynamic() {
		return dynamic;
	}
	
	@Override
	public IServiceEndpoint getEndpoint() {
		return endpoint;
	}

}
