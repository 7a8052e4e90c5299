/*
 * Resolves the endpoint of a configured WMS service as a DYNAMIC___OGC___WMS collection; the
 * spatial reference check in the constructor only feeds a debug log.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.wms.WmsConfiguredService;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class WmsEndpoint implements ServiceEndpointProvider {

	private final IServiceEndpoint endpoint;

	public WmsEndpoint(final WmsConfiguredService target) {

		// The dispatcher's service is cast to OgcService, whose spatial reference is then looked
		// up by the EPSG code of the primary spatial reference.
		final OgcService handle = (OgcService) ServiceDispatcher.INSTANCE.getService((ServiceSource<?>) target);

		/* log services whose spatial reference does not match the display spatial reference */
		final boolean compatible = SpatialReferenceUtil.isCompatibleWithDisplaySr(
				handle.findSpatialReference(MapServiceContext.getCurrent().getPrimarySpatialReference().getEPSGCode()));

		if (!compatible) {
			Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: WMS :: not compatible :: %s", handle.getIdentifier()));
		}

		// Because isDynamic always returns true, resolveEndpoint returns the local dynamic
		// endpoint whatever the compatibility result.
		this.endpoint = resolveEndpoint(target);
	}

	@Override
	public Service_Collection_Type_List getCollectionType() {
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
