/*
 * Lazily builds and caches one service-ping comm request for this operation's service endpoint,
 * with the token found for the current session. reset clears the cache so that the token retry in
 * RestOperationAuth builds a new request, and onComplete does nothing, so no result is kept.
 */
package com.tormerel.functions.geoserver.agsrest.operation;

import com.tormerel.comm.ACommRest;
import com.tormerel.comm.CommServicePing;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.functions.geoserver.agsrest.RestService;
import com.tormerel.functions.geoserver.agsrest.endpoint.RestEndpoint;

public class ServicePingOperation extends RestOperationAuth {
    /**
     * Null until getServicePing first runs and again after reset.
     */
    private CommServicePing servicePing;

    public ServicePingOperation(final RestService service) {
        super(service);
    }

    @Override
    protected void reset() {
        servicePing = null;
    }

    protected CommServicePing getServicePing() {
        if (servicePing == null) {
            // The token is fixed when the request is built; only reset followed by a rebuild picks
            // up a newer one.
            servicePing = new CommServicePing(RequestContext.get(),
                (AEndpointEsriService) ((RestEndpoint) getEndpoint()).getEsriService(),
                findToken());
        }
        return servicePing;
    }

    @Override
    protected OperationType getType() {
        return OperationType.ServicePing;
    }

    @Override
    protected void onComplete() {
    }

    @Override
    protected ACommRest createRequest() {
        return (ACommRest) getServicePing();
    }
}
