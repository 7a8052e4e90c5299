package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.rest.api.flexjs.dto.ERestServiceLocationTypeDto;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;

import java.util.Optional;

// Interface for remote services
public interface IServiceEndpointRemote extends IServiceEndpoint, Comparable<IServiceEndpointRemote> {

    /**
     * Placeholder names used inside the tile URL patterns built by the subclasses, e.g. "{row}" or
     * "{subDomain}".
     */
    static final String SUBSTITUTION_ROW = "row";
    static final String SUBSTITUTION_COL = "col";
    static final String SUBSTITUTION_LEVEL = "level";
    static final String SUBSTITUTION_QUADKEY = "quadKey";
    static final String SUBSTITUTION_SUBDOMAIN = "subDomain";

    @Override
    default ERestServiceLocationTypeDto getServiceLocationType() {
        return ERestServiceLocationTypeDto.REMOTE;
    }

    // Provide the service host
    String getServiceHost();

    // Provide the URL available for the endpoint
    String getUrlConfigured();

    // Set the username to be used for secure access
    void setUsername(Optional<String> username);

    // Set the password to be used for secure access
    void setPassword(Optional<String> password);

    // Provide the username used to communicate with the service
    Optional<String> getUsername();

    // Provide the password used to communicate with the service
    Optional<String> getPassword();

    // True if this endpoint should be considered being a ESRI REST endpoint
    boolean isEsriResourceEndpointCandiate();
}
