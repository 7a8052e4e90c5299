/*
 * Endpoint for a token server whose REST view is built from its base URL, settings and context.
 * getRestEndpoint goes through createRestEndpoint, so each call returns a new
 * TokenServerRestEndpoint.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.endpoint;

import com.tormerel.comm.endpoint.AEndpointRest;
import com.tormerel.functions.geoserver.agsrest.EndpointSettings;
import com.tormerel.functions.geoserver.agsrest.endpoints.AbstractEndpoint;

public class TokenServerEndpoint extends AbstractEndpoint
{

    private static final long VERSION_ID = -4499038960882915407L;

    public TokenServerEndpoint(final EndpointSettings settings)
    {
        super(settings);
    }

    public TokenServerRestEndpoint createRestEndpoint()
    {
        return new TokenServerRestEndpoint(getBaseUrl(), getSettings(), getContext());
    }

    @Override
    public AEndpointRest getRestEndpoint()
    {
        return createRestEndpoint();
    }

}
