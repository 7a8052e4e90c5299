/*
 * Exposes a GP service endpoint as an ArcGIS REST service and keeps its task name, which is added
 * to the identifier and returned for the TASK setting. createEndpoint, also used as the connection
 * type, builds a GP endpoint from the SERVICE_URL and SERVICE settings.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointGPService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

/**
 * REST representation of a URL to a GP Service.
 */
public class GpServiceRestEndpoint extends ArcGisService {

    private static final long serialVersionUID = 1601859385077821593L;

    private final String task;

    public GpServiceRestEndpoint(GpServiceEndpoint service) {
        super(service);
        // The task comes from getSchemaVersion, which returns the configured task name.
        this.task = service.getSchemaVersion();
    }

    @Override
    public String getIdentifier() {
        // For example, a base identifier "7" with task "Buffer" gives "7/Buffer".
        return super.getIdentifier() + "/" + task;
    }

    public EndpointGPService createEndpoint() {
        return new EndpointGPService(getSetting(ServiceSetting.SERVICE_URL), getSetting(ServiceSetting.SERVICE));
    }

    @Override
    public String getSetting(ServiceSetting key) {
        return switch (key) {
            case TASK -> task;
            default -> super.getSetting(key);
        };
    }

    @Override
    public AEndpointREST getConnectionType() {
        return createEndpoint();
    }

}
