package com.tormerel.functions.geoserver.agsrest.routing;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

/**
 * REST representation of a URL to a network analysis (NA) service and the route layer that is
 * solved on.
 */
public class RoutingServiceContext extends ArcGisService {

    /**
     * Fixed so that serialized instances stay readable; changing it breaks deserialization of
     * existing data.
     */
    private static final long serialVersionUID = -2265301746318210592L;

    private final String layerName;

    public RoutingServiceContext(NetworkService service) {
        super(service);
        // Copied at construction; later changes to the layer name of the service are not seen.
        this.layerName = service.getLayerName();
    }

    /**
     * The route layer name; the NA operations (route layer description, solve) are addressed by it.
     */
    public String getServiceName() {
        return layerName;
    }

    /**
     * The URL of the NA server, e.g. "https://host/arcgis/rest/services/folder/Network/NAServer".
     */
    public String getServiceUrl() {
        return getConnectionType().getServiceURL();
    }

    @Override
    public String getIdentifier() {
        // Appending the layer keeps identifiers distinct for several route layers on one service.
        return super.getIdentifier() + "/" + layerName;
    }

    @Override
    public AEndpointREST getConnectionType() {
        // A new endpoint is created on each call; none is cached.
        return new NaServerEndpoint(getSetting(ServiceSetting.SERVICE_URL), getSetting(ServiceSetting.SERVICE));
    }

    /**
     * Endpoint of an NA server: the service base URL, the service path and the "NAServer" type.
     */
    private static final class NaServerEndpoint extends AEndpointEsriService {

        NaServerEndpoint(String serviceBaseUrl, String arcgisService) {
            // The server type is always NA_SERVER.
            super(serviceBaseUrl, arcgisService, Enum_Server.NA_SERVER);
        }
    }
}
