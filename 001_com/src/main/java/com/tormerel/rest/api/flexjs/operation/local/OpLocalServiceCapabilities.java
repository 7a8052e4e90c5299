/*
 * Answers a capabilities request for a local static endpoint by copying the endpoint's operation
 * type, category, name and service type into a result built for the request's response format,
 * with JSON given to the base class as the default format. It does not read any query parameter or
 * call anything remote, and it reports itself as stateless.
 */
package com.tormerel.rest.api.flexjs.operation.local;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalStatic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalCapabilities;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpLocalServiceCapabilities extends AServiceOperation {
    private final IServiceEndpointLocalStatic serviceEndpoint;

    public static OpLocalServiceCapabilities newInstance(EndpointHttpContext context, IServiceEndpointLocalStatic isels, MultivaluedMap<String, String> opParams) {
        return new OpLocalServiceCapabilities(context, isels, opParams);
    }

    private OpLocalServiceCapabilities(EndpointHttpContext context, IServiceEndpointLocalStatic serviceEndpoint,
                                       MultivaluedMap<String, String> opParams) {
        super(context, opParams, ERestResponseFormatDto.JSON);
        // A null endpoint is rejected at construction with Commons Lang's NullPointerException, so
        // getResource can use it without checks.
        Validate.notNull(serviceEndpoint);
        this.serviceEndpoint = serviceEndpoint;
    }

    @Override
    public boolean isStateless() {
        return true;
    }

    @Override
    protected IRestResourceOperationResult getResource() {
        // The result takes whatever format the base class reports from getResponseFormat, so it
        // follows the request's parameters and the JSON default.
        final RestResourceResultLocalCapabilities resource = new RestResourceResultLocalCapabilities(getResponseFormat());

        resource.setServiceOperationType(serviceEndpoint.getServiceOperationType());
        resource.setServiceCategory(serviceEndpoint.getServiceCategory());
        resource.setServiceName(serviceEndpoint.getServiceName());
        resource.setServiceType(serviceEndpoint.getServiceType());
        return resource;
    }

}
