/*
 * Builds REST URLs of the form base + "/rest/services/" + service + "/" + server type, plus "/" +
 * operation when one is given. getServiceURL asks for the URL without an operation, which is built
 * once and then kept in endpointREST. URLs with an operation are rebuilt on every call.
 */
package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Base class providing proprietary esri service endpoint url construction
 */
public abstract class AEndpointEsriService extends AEndpointREST {
    private static final String STR_REST_SERVICES = "/rest/services";
    private final String arcgisService;
    private String endpointREST;
    private final Enum_Server serverType;

    protected AEndpointEsriService(String serviceBaseUrl, String arcgisService, Enum_Server serverType) {
        this(serviceBaseUrl, arcgisService,serverType,false);
    }
    
    /**
     * For endpoints whose service path already contains the server type
     * @param serviceBaseUrl
     * @param arcgisService
     * @param serverType
     * @param serverTypeAlreadyPresent
     */
    protected AEndpointEsriService(String serviceBaseUrl, String arcgisService, Enum_Server serverType, boolean serverTypeAlreadyPresent) {
        super(serviceBaseUrl);
        this.arcgisService = arcgisService;
        this.serverType = serverType;
        this.serverTypeAlreadyPresent = serverTypeAlreadyPresent;
    }
    
    /**
     * Although it is declared after the constructors, this initializer runs before any constructor
     * body, so the value set in the constructor is the one kept.
     */
    private boolean serverTypeAlreadyPresent = false;

    public String getOperationURL(String operation) {
        if (operation != null) {
            return getOperationURL(getServiceBaseUrl(), arcgisService, serverType.value(), operation, serverTypeAlreadyPresent);
        }
        if (endpointREST == null) {
            endpointREST = getOperationURL(getServiceBaseUrl(), arcgisService, serverType.value(), operation, serverTypeAlreadyPresent);
        }
        return endpointREST;
    }

    @Override
    public String getServiceURL() {
        return getOperationURL(null);
    }

    public static String getOperationURL(String serviceBaseUrl, String arcgisService, String serverType, String operation, boolean serverTypeAlreadyPresent) {
        StringBuilder builder = new StringBuilder();
        builder.append(serviceBaseUrl);
        builder.append(STR_REST_SERVICES);
        builder.append("/");
        builder.append(arcgisService);
        builder.append("/");
        if(!serverTypeAlreadyPresent) builder.append(serverType);
        if (operation != null) {
            builder.append("/");
            builder.append(operation);
        }
        return builder.toString();
    }
}
