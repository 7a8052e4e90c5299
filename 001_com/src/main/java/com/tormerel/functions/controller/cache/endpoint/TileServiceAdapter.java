/*
 * Wraps an OSM tile service as an endpoint provider and decides once, at construction, whether the
 * cached service must be handled as dynamic. In labor mode it always is; otherwise it is dynamic
 * only when the service's spatial reference is not compatible with the display. Both the flag and
 * the resolved endpoint are final and only read back by the getters.
 */
package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.Service_Collection_Type_List;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.flexjs.util.SpatialReferenceUtil;

public class TileServiceAdapter implements ServiceEndpointProvider {

    private final IServiceEndpoint endpoint;
    // true when the cached service has to be handled as a dynamic service
    private final boolean dynamic;

    public TileServiceAdapter(OsmMapService osmService, boolean laborMode) {
        // The OSM config is cast to ServiceSource to fetch its registered GeoService, which is
        // used here only for its identifier and spatial reference.
        GeoService tileService = ServiceDispatcher.INSTANCE.getService((ServiceSource) osmService);

        if (laborMode) {
            Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: OSM :: handle cached service as dynamic service :: %s", tileService.getIdentifier()));
            dynamic = true;
        } else {
            // Example: a tile service whose spatial reference fails the display-compatibility
            // check gives false, so dynamic becomes true and a debug line is logged.
            dynamic = !SpatialReferenceUtil.isCompatibleWithDisplaySr(tileService.getSpatialReference());
            if (dynamic) {
                Logs.GEOSERVER.debug(String.format("REMOTE ENDPOINT :: OSM :: handle cached service as dynamic service :: %s", tileService.getIdentifier()));
            }
        }

        endpoint = resolveEndpoint(osmService);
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
        // The collection type is fixed and does not depend on the dynamic flag.
        return Service_Collection_Type_List.CACHED___OSM;
    }

}
