/*
 * Describes a WMTS service to the endpoint layer as a fixed cached-WMTS service type, an endpoint
 * built from the service, and a dynamic flag. The constructor resolves the service as an OGC layer
 * and fixes the dynamic flag once, from the cached argument and the reference offered for the
 * current map's EPSG code.
 */
package com.tormerel.functions.controller.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.ogc.OgcService;
import com.tormerel.functions.geoserver.wmts.OgcWmtsService;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class WmtsServiceEndpoint implements ServiceDescriptor {

	private final IServiceEndpoint endpoint;
	private final boolean dynamic;
	
	public WmtsServiceEndpoint(OgcWmtsService service, boolean cached) {
		// The cast to OgcService is needed for the per-EPSG spatial reference lookup; a resolved
		// layer of another type throws a ClassCastException.
		OgcService serviceLayer = (OgcService) ServiceResolver.INSTANCE.getAvailableService((LayerSource) service);
		
		// A cached request always forces dynamic handling, and no spatial reference is looked up.
		if (cached) {
			Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: WMTS :: handle cached service as dynamic service :: %s", serviceLayer.getIdentifier()));
			this.dynamic = true;
			
		} else {
			// Dynamic only when the reference the service offers for the current map context's
			// EPSG code is incompatible with the display.
			this.dynamic = !SpatialReferenceUtil.isCompatibleWithDisplaySr(serviceLayer.getSpatialReferenceFor(MapContext.current().getMapSpatialReference().getEPSGCode()));

			if (this.dynamic) {
				Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: WMTS :: handle cached service as dynamic service :: %s", serviceLayer.getIdentifier()));
			}
		}
		
		this.endpoint = createEndpoint(service);
	}

	@Override
	public Service_Collection_Type_List getServiceType() {
		// Reported even when the instance is dynamic.
		return Service_Collection_Type_List.CACHED___OGC___WMTS;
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
