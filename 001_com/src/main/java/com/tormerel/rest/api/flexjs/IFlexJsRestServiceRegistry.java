/*
 * Declares the registry contract for REST endpoints. Remote endpoints are registered through the
 * two add methods. Local endpoints, static or dynamic, are found by ServiceSignature, and an empty
 * Optional means there is no match. The two collection lookups return every registered local
 * endpoint of one kind.
 */
package com.tormerel.rest.api.flexjs;

import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;

import java.util.Collection;
import java.util.Optional;

public interface IFlexJsRestServiceRegistry {

    void add(ServiceConfigInfoDto serviceConfigInfo, IServiceEndpointRemote serviceEndpoint);

    void addEsriResourceProxyEndpoint(IServiceEndpointRemote serviceEndpoint);

    Optional<IServiceEndpointLocalDynamic> lookupEndpointLocalDynamic(ServiceSignature serviceSignature);

    Optional<IServiceEndpointLocalStatic> lookupEndpointLocalStatic(ServiceSignature serviceSignature);

    /**
     * Takes no signature, so it returns the single feature-selection static endpoint, or empty
     * when none is registered.
     */
    Optional<IServiceEndpointLocalStatic> lookupEndpointFeatureSelection();

    Collection<IServiceEndpointLocalDynamic> lookupEndpointsLocalDynamicUnmodifiable();

    Collection<IServiceEndpointLocalStatic>  lookupEndpointsLocalStaticUnmodifiable();

}
