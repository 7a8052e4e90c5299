/*
 * Admin endpoint whose URLs are base + "/admin", plus "/" + operation when given, skipping the
 * service and server-type path that the parent builds.
 */
package com.tormerel.comm.endpoint;

import com.tormerel.comm.beans.comm.Enum_Server;

/**
 * Admin endpoint which is not Service based...
 */
public class EndpointAdmin extends AEndpointEsriService {
    private static final String STR_REST_ADMIN = "/admin";

    public EndpointAdmin(String serviceBaseUrl) {
        // The service name is null and never read, because both URL methods are overridden; the
        // parent's cached URL is never used here.
        super(serviceBaseUrl, null, Enum_Server.ADMIN_SERVER);
    }

    @Override
    public String getOperationURL(String operation) {
        return getOperationURL(getServiceBaseUrl(), operation);
    }

    @Override
    public String getServiceURL() {
        return getOperationURL(null);
    }

    public static String getOperationURL(String serviceBaseUrl,  String operation) {
        StringBuilder builder = new StringBuilder();
        builder.append(serviceBaseUrl);
        builder.append(STR_REST_ADMIN);
        if (operation != null) {
            builder.append("/");
            builder.append(operation);
        }
        return builder.toString();
    }
}
