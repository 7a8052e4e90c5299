/*
 * Copies a service's type and version, as strings, onto a request body; both request classes here
 * call it before adding their own content.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.BaseRequestType;

class RequestHeaders {
    
    private RequestHeaders() {
    }
    
    static void applyHeaders(BaseRequestType request, WfsCapabilities<?> service) {
        request.setService(service.getType().toString());
        request.setVersion(service.getVersion().toString());
    }

}
