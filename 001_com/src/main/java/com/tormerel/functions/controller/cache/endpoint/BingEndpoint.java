/*
 * Wraps a configured Bing service: it resolves the handle through the service dispatcher and sets
 * the remote flag from the dynamic argument or from display spatial reference compatibility. It
 * then resolves the endpoint with the fixed CACHED___BING collection type.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class BingEndpoint implements ServiceEndpointProvider {

	private final IServiceEndpoint endpoint;

	private final boolean remote;

	public BingEndpoint(final BingServiceConfig target, final boolean dynamic) {

		final GeoService handle = ServiceDispatcher.INSTANCE.getService((ServiceSource<?>) target);

		if (dynamic) {
			Logs.GEOSERVER.debug(
					String.format("REMOTE ENDPOINT :: BING :: handle cached service as dynamic service :: %s", handle.getIdentifier()));

			this.remote = true;
		} else {
			// Without forcing, the service is remote only when its spatial reference does not fit
			// the display; both branches log the remote case.
			this.remote = !SpatialReferenceUtil.isCompatibleWithDisplaySr(handle.getSpatialReference());

			if (remote) {
				Logs.GEOSERVER.debug(
						String.format("REMOTE ENDPOINT :: BING :: handle cached service as dynamic service :: %s", handle.getIdentifier()));
			}
		}

		// Called after remote is set, so that isDynamic, read inside resolveEndpoint, returns the
		// final value.
		this.endpoint = resolveEndpoint(target);
	}

	@Override
	public Service_Collection_Type_List getCollectionType() {
		return Service_Collection_Type_List.CACHED___BING;
	}

	@Override
	public boolean isDynamic() {
		return remote;
	}

	@Override
	public IServiceEndpoint getEndpoint() {
		return endpoint;
	}

}
