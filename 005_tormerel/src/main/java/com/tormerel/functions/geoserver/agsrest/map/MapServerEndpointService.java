/*
 * Builds a map server REST endpoint for a map service from its resolved service URL and service
 * name parameters. The endpoint is marked as GP when the connection's config is a
 * GpRestMapService.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;

public class MapServerEndpointService extends ArcGisConnection {

    private static final long serialVersionUID20 = 7046697868752134082L;

    public MapServerEndpointService(AbstractMapService mapService) {
        super(mapService);
    }

    public EndpointMapServer createEndpoint() {
        boolean isGpService = false;
        if (this.getConfig() instanceof GpRestMapService) {
            isGpService = true;
        }

        return new EndpointMapServer(this.resolveParam(EndpointParam.SERVICE_URL), this.resolveParam(EndpointParam.SERVICE), isGpService);
    }

    @Override
    public AEndpointREST getEndpoint() {
        return this.createEndpoint();
    }

}
