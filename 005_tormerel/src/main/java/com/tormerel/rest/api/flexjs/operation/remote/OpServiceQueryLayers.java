/*
 * Multi-layer query operation on a dynamic endpoint. Construction sets JSON as the default
 * response format and requires a non-null endpoint. getResource returns a new
 * RestResourceResultQueryLayers that receives only the resolved response format.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultQueryLayers;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpServiceQueryLayers extends AServiceOperation {

    private final IServiceEndpointLocalDynamic endpoint;


    /**
     * Private, so instances come only from newInstance. Validate.notNull throws
     * NullPointerException once the superclass constructor has run.
     */
    private OpServiceQueryLayers(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> queryParams) {
        super(endpointHttpContext, queryParams, ERestResponseFormat.JSON);
        Validate.notNull(endpoint);
        this.endpoint = endpoint;
    }

    public static OpServiceQueryLayers newInstance(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> queryParams) {
        return new OpServiceQueryLayers(endpointHttpContext, endpoint, queryParams);
    }


    @Override
    protected IRestResourceResult getResource() throws OperationFailedException {
        // A new result object is built on each call; nothing here throws OperationFailedException.
        return new RestResourceResultQueryLayers(getResponseFormat());
    }


}
