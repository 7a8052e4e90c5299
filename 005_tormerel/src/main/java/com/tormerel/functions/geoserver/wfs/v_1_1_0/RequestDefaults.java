package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.BaseRequestType;

/**
 * Default Settings for the requests from the WFS connector.
 */
public class RequestDefaults
{
    /**
     * Holds only static helpers and is never instantiated.
     */
    private RequestDefaults()
    {
    }
    
    /**
     * Sets the service and the version of the request.
     * 
     * @param request
     *            the request
     * @param connnector
     *            the WFS connector. See also {@link WfsConnector#getVersion()} and
     *            {@link WfsConnector#getServiceType()}.
     */
    public static void setServiceAndVersion(BaseRequestType request, WfsConnector<?> connnector)
    {
        // Both values come from the connector, so a request always carries the service type and
        // version of the connector that built it.
        request.setService(connnector.getServiceType().toString());
        request.setVersion(connnector.getVersion().toString());
    }
}
