/*
 * Makes the same decision as for image services, applied to a configured map service: the handle
 * from the default service provider fixes a cached or dynamic map collection type and a remote
 * flag. resolveEndpoint then uses both to pick the local or the remote endpoint.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class AgsMapEndpoint implements ServiceEndpointProvider {

	private final IServiceEndpoint endpoint;

	private final Service_Collection_Type_List collectionType;
	private final boolean remote;

	public AgsMapEndpoint(final ConfiguredRestService target, final boolean dynamic) {

		final MapServiceRest handle = DefaultServiceProvider.INSTANCE.resolveMapService((AbstractRestLayer) target);

		if (dynamic) {
			Logs.GEOSERVER.debug(
					String.format("REMOTE ENDPOINT :: AGS :: handle cached service as dynamic service :: %s", handle.getIdentifier()));

			this.remote = true;
			// With dynamic forced, remote is always true; the type still follows renderability, so
			// a renderable service reports CACHED___AGS___MAP.
			this.collectionType = (handle.isRenderable())
					? Service_Collection_Type_List.CACHED___AGS___MAP : Service_Collection_Type_List.DYNAMIC___AGS___MAP;
		} else {
			if (handle.isRenderable()) {
				// A renderable service stays non-remote only if its spatial reference passes the
				// display compatibility check.
				this.remote = !SpatialReferenceUtil.isCompatibleWithDisplaySr(handle.getSpatialReference());

				if (remote) {
					Logs.GEOSERVER.debug(
							String.format("REMOTE ENDPOINT :: AGS :: handle cached service as dynamic service :: %s", handle.getIdentifier()));
				}

				this.collectionType = Service_Collection_Type_List.CACHED___AGS___MAP;
			} else {
				this.remote = true;
				this.collectionType = Service_Collection_Type_List.DYNAMIC___AGS___MAP;
			}
		}

		// Runs after both fields are assigned, because resolveEndpoint reads them through the
		// getters.
		this.endpoint = resolveEndpoint(target);
	}

	@Override
	public Service_Collection_Type_List getCollectionType() {
		return collectionType;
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
