/*
 * Operation for the capabilities of one layer of a dynamic endpoint. Construction fixes JSON as
 * the default response format and rejects a null endpoint. getResource answers with a new
 * RestResourceResultCapabilitiesLyr that receives only the resolved response format.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultCapabilitiesLyr;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpServiceCapabilitiesLyr extends AServiceOperation {

    private final IServiceEndpointLocalDynamic endpoint;
    /**
     * Layer identifier as passed in; it is not validated, so it may be null or empty.
     */
    private final String layerId;


    /**
     * Private, so instances come only from newInstance. Only endpoint is null-checked, after the
     * superclass constructor has run.
     */
    private OpServiceCapabilitiesLyr(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final String layerId,
            final MultivaluedMap<String, String> queryParams) {
        super(endpointHttpContext, queryParams, ERestResponseFormat.JSON);
        Validate.notNull(endpoint);
        this.endpoint = endpoint;
        this.layerId = layerId;
    }

    public static OpServiceCapabilitiesLyr newInstance(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final String layerId,
            final MultivaluedMap<String, String> queryParams) {
        return new OpServiceCapabilitiesLyr(endpointHttpContext, endpoint, layerId, queryParams);
    }


    @Override
    protected IRestResourceResult getResource() {
        // A new result object is built on every call from the response format alone.
        return new RestResourceResultCapabilitiesLyr(getResponseFormat());
    }


}
