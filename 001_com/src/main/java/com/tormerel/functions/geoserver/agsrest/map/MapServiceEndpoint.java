/*
 * Wraps a REST layer as an ArcGIS service and builds its map server endpoint from the service URL
 * and service settings. The endpoint also records whether the connection is a user-added
 * `RestUserService`.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

public class MapServiceEndpoint extends ArcGisService
{

    private static final long serialVersionUID = 7046697868752134082L;

    public MapServiceEndpoint(AbstractRestLayer service)
    {
        super(service);
    }

    public EndpointMapServer getEndpoint()
    {
        // True only for `RestUserService` connections; a plain `UserRestService` gives false.
        boolean userService = false;
        if (this.getConnection() instanceof RestUserService)
        {
            userService = true;
        }
        return new EndpointMapServer(getSetting(ServiceSetting.SERVICE_URL), getSetting(ServiceSetting.SERVICE), userService);
    }

    @Override
    public AEndpointREST getConnectionType()
    {
        // A new endpoint object is built on every call.
        return getEndpoint();
    }

}
