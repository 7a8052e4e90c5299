/*
 * Adapts a GeolocatorService to the ArcGisService form. It builds geocode REST endpoints from the
 * service URL and service name settings, and it exposes the service's configured self field.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointGeocodeService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

public class GeolocatorEndpointFactory extends ArcGisService {

    private static final long serialVersionUID120 = 124521687431844L;

    public GeolocatorEndpointFactory(GeolocatorService service) {
        super(service);
    }

    public EndpointGeocodeService createGeocodeEndpoint() {
        return new EndpointGeocodeService(getSetting(ServiceSetting.SERVICE_URL),
                getSetting(ServiceSetting.SERVICE));
    }

    public String getSelfField() {
        // The connection is expected to be the GeolocatorService given to the constructor.
        return ((GeolocatorService) getConnection()).getSelfField();
    }

    @Override
    public AEndpointREST getConnectionType() {
        // Each call builds a new endpoint; none is stored.
        return createGeocodeEndpoint();
    }

}
