package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.types.ServerKind;

/**
 * Definition for services that can be authenticated.
 * @param <T> GisServerType
 */
public interface AuthenticatedService<T extends ServerKind> extends ServiceResult<T> {

    /**
     * @return TRUE if the service requires authentication (user credentials), else FALSE
     */
    boolean isAuthenticationRequired();

    /**
     * Gets the service url.
     * @return the service url or null if not available
     */
    String getServiceUrl();

}
