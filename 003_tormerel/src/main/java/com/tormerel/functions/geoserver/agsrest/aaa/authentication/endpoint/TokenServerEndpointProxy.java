/*
 * Wraps a TokenServerEndpoint as a proxy with no description and no children, and its initialize
 * does nothing. The constructor marks it ASSUMED_TO_BE_PUBLIC, and its identifier comes straight
 * from the wrapped endpoint.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.endpoint;

import com.tormerel.functions.geoserver.agsrest.AbstractEndpointProxy;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.SecurityStatus;
import com.tormerel.functions.geoserver.agsrest.children.ChildResource;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class TokenServerEndpointProxy extends AbstractEndpointProxy
{

    public TokenServerEndpointProxy(final TokenServerEndpoint endpoint)
    {
        super(endpoint);
        // Set in the constructor, so the status is in place before any other method runs.
        setSecurityStatus(SecurityStatus.ASSUMED_TO_BE_PUBLIC);
    }

    @Override
    public String getIdentifier()
    {
        // Always mirrors the wrapped endpoint, so the two never report different identifiers.
        return getEndpoint().getIdentifier();
    }

    @Override
    public Optional<String> getDescription()
    {
        return Optional.empty();
    }

    @Override
    protected void initialize()
    {
        //do nothing
    }

    @Override
    protected List<ChildResource> getChildren()
    {
        return Collections.emptyList();
    }
}
