/*
 * Describes a WMS to the endpoint layer as a dynamic OGC WMS service type with an endpoint built
 * from the service. The constructor only checks the spatial reference for logging, so the answer
 * from isDynamic does not depend on it.
 */
package com.tormerel.functions.controller.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.ogc.OgcService;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class WmsServiceEndpoint implements ServiceDescriptor {

	private final IServiceEndpoint endpoint;

	public WmsServiceEndpoint(WmsService wmsService) {
		// The resolved layer is cast to OgcService so that its spatial reference can be looked up
		// by EPSG code; a resolved layer of any other type fails here with a ClassCastException.
		OgcService serviceLayer = (OgcService) ServiceResolver.INSTANCE.getAvailableService((LayerSource) wmsService);

		// an incompatible spatial reference is only logged, the WMS is always served dynamically
		if (!SpatialReferenceUtil.isCompatibleWithDisplaySr(serviceLayer.getSpatialReferenceFor(MapContext.current().getMapSpatialReference().getEPSGCode()))) {
			Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: WMS :: not compatible :: %s",serviceLayer.getIdentifier()));
		}
		
		this.endpoint = createEndpoint(wmsService);
	}

	@Override
	public Service_Collection_Type_List getServiceType() {
		// Matches isDynamic, which is fixed at true.
		return Service_Collection_Type_List.DYNAMIC___OGC___WMS;
	}

	@Override
	public boolean isDynamic() {
		return true;
	}

	@Override
	public IServiceEndpoint getEndpoint() {
		return endpoint;
	}

}
