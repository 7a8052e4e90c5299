/*
 * Holds the GeoServer service URL, user and password in a map keyed by EndpointParam. The map is
 * filled once in the constructor and read through getParameter, and the service URL also serves as
 * the identifier.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.reference.Reference;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;

import java.util.HashMap;

/**
 * Helper class to hold all necessary parameters to contact GeoServer
 * service endpoints.
 */
public class GeoServerSettings implements GeoServerResource<ServiceKinds.PlainKind> {

    private static final long serialVersionUID = 7289831888029952125L;

    private final HashMap<EndpointParam, String> parameters;

    public GeoServerSettings(final String serviceUrl, final String user, final String password) {
        this.parameters = new HashMap<>();
        this.parameters.put(EndpointParam.SERVICE_URL, serviceUrl);
        this.parameters.put(EndpointParam.USER, user);
        this.parameters.put(EndpointParam.PASSWORD, password);
    }

    @Override
    public String getParameter(EndpointParam key) {
        // Any key other than the three stored by the constructor yields null from the map.
        return parameters.get(key);
    }
    
    @Override
    public String getIdentifier() {
        // The identifier is the service URL, so two settings with the same URL but different
        // credentials share one identifier.
        return getParameter(EndpointParam.SERVICE_URL);
    }

    @Override
    public Reference<Service2<ServiceKinds.PlainKind>> getReference() {
        return null;
    }

}
