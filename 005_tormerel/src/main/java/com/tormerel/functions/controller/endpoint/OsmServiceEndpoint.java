/*
 * Describes an OSM map service to the endpoint layer as a fixed cached-OSM service type, an
 * endpoint built from the service, and a dynamic flag. The constructor resolves the service's
 * layer and fixes the dynamic flag once, from the cached argument and the layer's spatial
 * reference; the getters return the stored values.
 */
package com.tormerel.functions.controller.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.osm.OsmService;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class OsmServiceEndpoint implements ServiceDescriptor {

	private final IServiceEndpoint endpoint;
	private final boolean dynamic;

	public OsmServiceEndpoint(OsmService service, boolean cached) {
		SpatialLayer serviceLayer = ServiceResolver.INSTANCE.getAvailableService((LayerSource) service);

		// A cached request always forces dynamic handling, and the spatial reference is not
		// checked.
		if (cached) {
			Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: OSM :: handle cached service as dynamic service :: %s", serviceLayer.getIdentifier()));
			this.dynamic = true;

		} else {
			// Otherwise the service goes dynamic only when its layer's spatial reference is
			// incompatible with the display.
			this.dynamic = !SpatialReferenceUtil.isCompatibleWithDisplaySr(serviceLayer.getSpatialReference());

			if (this.dynamic) {
				Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: OSM :: handle cached service as dynamic service :: %s", serviceLayer.getIdentifier()));
			}
		}

		this.endpoint = createEndpoint(service);
	}

	@Override
	public Service_Collection_Type_List getServiceType() {
		// Reported even when the instance is dynamic.
		return Service_Collection_Type_List.CACHED___OSM;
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
