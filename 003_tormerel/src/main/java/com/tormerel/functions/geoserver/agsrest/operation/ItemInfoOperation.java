/*
 * Lazily builds one item-info comm request for this operation's service endpoint, with a token
 * looked up from the current session, and caches it. createRequest returns the cached instance,
 * and reset clears it so that a retry in RestOperationAuth builds it again with a freshly found
 * token.
 */
package com.tormerel.functions.geoserver.agsrest.operation;

import com.tormerel.comm.ACommRest;
import com.tormerel.comm.CommIteminfo;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.functions.geoserver.agsrest.RestService;
import com.tormerel.functions.geoserver.agsrest.endpoint.RestEndpoint;

public class ItemInfoOperation extends RestOperationAuth {
    /**
     * Cached comm request; null until getItemInfo first runs and again after reset.
     */
    private CommIteminfo itemInfo;

    public ItemInfoOperation(final RestService service) {
        super(service);
    }

    @Override
    protected void reset() {
        itemInfo = null;
    }

    protected CommIteminfo getItemInfo() {
        if (itemInfo == null) {
            // The token is read only when the request is built, so a request cached before a token
            // became available keeps its missing token until reset clears it.
            itemInfo = new CommIteminfo(RequestContext.get(),
                (AEndpointEsriService) ((RestEndpoint) getEndpoint()).getEsriService(),
                findToken());
        }
        return itemInfo;
    }

    @Override
    protected OperationType getType() {
        return OperationType.ItemInfo;
    }

    @Override
    protected void onComplete() {
    }

    @Override
    protected ACommRest createRequest() {
        return (ACommRest) getItemInfo();
    }
}
