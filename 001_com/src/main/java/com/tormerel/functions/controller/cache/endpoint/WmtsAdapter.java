/*
 * Wraps a WMTS service as an endpoint provider and decides once, at construction, whether its
 * cached tiles must instead be handled as a dynamic service. Labor mode forces dynamic handling.
 * Otherwise the service is asked for the spatial reference matching the EPSG code of the current
 * map context's primary spatial reference, and that result is checked against the display.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.wmts.WmtsServiceConfig;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class WmtsAdapter implements ServiceEndpointProvider {

    private final IServiceEndpoint endpoint;
    // true when the cached service has to be handled as a dynamic service
    private final boolean dynamic;

    public WmtsAdapter(WmtsServiceConfig wmtsConfig, boolean laborMode) {
        // The dispatcher result is cast to OgcService because only that type offers
        // findSpatialReference by EPSG code.
        OgcService wmtsService = (OgcService) ServiceDispatcher.INSTANCE.getService((ServiceSource) wmtsConfig);

        // Labor mode skips both the spatial reference lookup and the read of
        // MapServiceContext.getCurrent().
        if (laborMode) {
            Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: WMTS :: handle cached service as dynamic service :: %s", wmtsService.getIdentifier()));
            dynamic = true;
        } else {
            // tiles are only usable when the service offers a spatial reference compatible with the display
            dynamic = !SpatialReferenceUtil.isCompatibleWithDisplaySr(
                    wmtsService.findSpatialReference(MapServiceContext.getCurrent().getPrimarySpatialReference().getEPSGCode()));
            // Only the fallback to dynamic handling is logged; a compatible service produces no
            // log line.
            if (dynamic) {
                Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: WMTS :: handle cached service as dynamic service :: %s", wmtsService.getIdentifier()));
            }
        }

        endpoint = resolveEndpoint(wmtsConfig);
    }

    @Override
    public boolean isDynamic() {
        return dynamic;
    }

    @Override
    public IServiceEndpoint getEndpoint() {
        return endpoint;
    }

    @Override
    public Service_Collection_Type_List getCollectionType() {
        // The collection type stays WMTS even when the service is handled as dynamic.
        return Service_Collection_Type_List.CACHED___OGC___WMTS;
    }

}
