/*
 * Answers a capabilities request for one static local service endpoint. It copies the endpoint's
 * operation type, category, name and type into a result in the request's response format, which
 * defaults to JSON. Instances are created through newInstance, and getResource reads no request
 * parameters.
 */
package com.tormerel.rest.api.flexjs.operation.local;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalCapabilities;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpLocalServiceCapabilities extends AServiceOperation {

    private final IServiceEndpointLocalStatic serviceEndpoint;

    private OpLocalServiceCapabilities(EndpointHttpContext httpContext, IServiceEndpointLocalStatic instance, MultivaluedMap<String, String> waParams){
        super(httpContext, waParams, ERestResponseFormat.JSON);
        // Rejecting a null endpoint here lets getResource use it without further checks.
        Validate.notNull(instance);
        serviceEndpoint = instance;
    }

    public static OpLocalServiceCapabilities newInstance(EndpointHttpContext httpContext,
                                                    IServiceEndpointLocalStatic instance,
                                                    MultivaluedMap<String, String> waParams){
        return new OpLocalServiceCapabilities(httpContext, instance, waParams);
    }

    /**
     * Returns true unconditionally; the result is built from the endpoint alone, with no session
     * state.
     */
    @Override
    public boolean isStateless() {
        return true;
    }

    @Override
    protected IRestResourceResult getResource() {
        RestResourceResultLocalCapabilities ipResult = new
                RestResourceResultLocalCapabilities(getResponseFormat());
        ipResult.setServiceOperationType(serviceEndpoint.getServiceOperationType());
        ipResult.setServiceCategory(serviceEndpoint.getServiceCategory());
        ipResult.setServiceName(serviceEndpoint.getServiceName());
        ipResult.setServiceType(serviceEndpoint.getServiceType());
        return ipResult;
    }
}
