/*
 * Adapts a GeometryServiceRest config to an ArcGisService whose connection is a geometry-server
 * REST endpoint built from the service URL and service settings.
 */
package com.tormerel.functions.geoserver.agsrest.geometry2;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

public class GeometryServiceEndpoint extends ArcGisService {
    private static final long serialVersionUID = -4499038960882915407L;

    public GeometryServiceEndpoint(GeometryServiceRest rest) {
        super(rest);
    }

    @Override
    public AEndpointREST getConnectionType() {
        // A fresh endpoint is created on every call; nothing is cached.
        return createEndpoint();
    }

    public EndpointGeomServer createEndpoint() {
        return new EndpointGeomServer(getSetting(ServiceSetting.SERVICE_URL), getSetting(ServiceSetting.SERVICE));
    }
}
