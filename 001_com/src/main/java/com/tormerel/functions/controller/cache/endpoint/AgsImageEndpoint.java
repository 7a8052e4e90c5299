/*
 * Classifies one configured image service as a cached or dynamic collection type, decides whether
 * it is served remotely, and looks up its REST endpoint. The constructor sets both flags first and
 * calls resolveEndpoint last, because that default method reads them back through
 * getCollectionType and isDynamic.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.imageservice.AbstractImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.AgsServiceHandle;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class AgsImageEndpoint implements ServiceEndpointProvider {

	private final IServiceEndpoint endpoint;

	private final Service_Collection_Type_List collectionType;
	private final boolean remote;

	public AgsImageEndpoint(final ConfigImageService target, final boolean dynamic) {

		final AgsServiceHandle handle = DefaultServiceProvider.INSTANCE.resolveImageService((AbstractImageService) target);

		if (dynamic) {
			Logs.GEOSERVER.debug(
					String.format("REMOTE ENDPOINT :: AGS :: handle cached service as dynamic service :: %s", handle.getIdentifier()));

			this.remote = true;
			// When dynamic is forced, a renderable service keeps the cached type: renderable true
			// gives CACHED___AGS___IMAGE with isDynamic true.
			this.collectionType = (handle.isRenderable())
					? Service_Collection_Type_List.CACHED___AGS___IMAGE : Service_Collection_Type_List.DYNAMIC___AGS___IMAGE;
		} else {
			if (handle.isRenderable()) {
				// When dynamic is not forced, a renderable service is remote only if its spatial
				// reference does not fit the display; a non-renderable one is always remote.
				this.remote = !SpatialReferenceUtil.isCompatibleWithDisplaySr(handle.getSpatialReference());

				if (remote) {
					Logs.GEOSERVER.debug(
							String.format("REMOTE ENDPOINT :: AGS :: handle cached service as dynamic service :: %s", handle.getIdentifier()));
				}

				this.collectionType = Service_Collection_Type_List.CACHED___AGS___IMAGE;
			} else {
				this.remote = true;
				this.collectionType = Service_Collection_Type_List.DYNAMIC___AGS___IMAGE;
			}
		}

		// Must stay last; called earlier, getCollectionType and isDynamic would still return null
		// and false.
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
