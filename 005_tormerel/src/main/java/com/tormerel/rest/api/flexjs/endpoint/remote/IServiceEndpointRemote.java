/*
 * Adds what remote endpoints need on top of the general endpoint contract: a host, a configured
 * URL, credentials and a candidate flag. Implementations are Comparable so they can be sorted. The
 * defaults give a REMOTE location type and no extra URL patterns.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.rest.api.flexjs.dto.ERestServiceLocationTypeDto;
import com.tormerel.rest.api.flexjs.endpoint.IServiceEndpoint;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public interface IServiceEndpointRemote extends IServiceEndpoint, Comparable<IServiceEndpointRemote>
{
    @Override
    default ERestServiceLocationTypeDto getServiceLocationType()
    {
        return ERestServiceLocationTypeDto.REMOTE;
    }

    String getServiceHost();

    String getUrlConfigured();

    void setUsername(Optional<String> username);

    void setPassword(Optional<String> password);

    Optional<String> getUsername();

    Optional<String> getPassword();

    boolean isEsriResourceEndpointCandiate();

    default List<String> getUrlPatternsAdditionalPermitted()
    {
        // The list from Collections.emptyList is immutable; implementations that permit extra
        // patterns override this method.
        return Collections.emptyList();
    }

}
