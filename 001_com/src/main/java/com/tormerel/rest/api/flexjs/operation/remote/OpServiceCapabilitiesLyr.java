/*
 * Defines a per-layer capabilities operation for a dynamic endpoint that stores the endpoint and a
 * layer name, with JSON given to the base class as the default response format. getResource
 * returns a new layer-capabilities result created from the response format.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultCapabilitiesLyr;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

/**
 * The rest-api operation.
 */
public class OpServiceCapabilitiesLyr extends AServiceOperation {

    private final IServiceEndpointLocalDynamic serviceEndpoint;
    /**
     * The layer name is stored as given; unlike the endpoint, it gets no null or blank check.
     */
    private final String layerName;

    public static OpServiceCapabilitiesLyr newInstance(EndpointHttpContext context, IServiceEndpointLocalDynamic iseld,
            String layerName, MultivaluedMap<String, String> opParams) {
        return new OpServiceCapabilitiesLyr(context, iseld, layerName, opParams);
    }

    private OpServiceCapabilitiesLyr(EndpointHttpContext sessionCtx, IServiceEndpointLocalDynamic serviceEndpoint,
            String layerName, MultivaluedMap<String, String> opParams) {
        super(sessionCtx, opParams, ERestResponseFormatDto.JSON);
        // A null endpoint is rejected here with Commons Lang's NullPointerException.
        Validate.notNull(serviceEndpoint);
        this.serviceEndpoint = serviceEndpoint;
        this.layerName = layerName;
    }

    @Override
    protected IRestResourceOperationResult getResource() {
        return new RestResourceResultCapabilitiesLyr(getResponseFormat());
    }

}
