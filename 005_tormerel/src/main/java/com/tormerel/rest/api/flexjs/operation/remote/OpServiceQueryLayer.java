/*
 * Layer-query operation on a dynamic endpoint for one layer identifier. Construction sets JSON as
 * the default response format and rejects a null endpoint. getResource returns a new
 * RestResourceResultQueryLayer that receives only the resolved response format.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultQueryLayer;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpServiceQueryLayer extends AServiceOperation {

    private final IServiceEndpointLocalDynamic endpoint;
    /**
     * Kept exactly as passed; not validated, so it may be null.
     */
    private final String layerId;


    /**
     * Private, so instances come only from newInstance. Only endpoint is null-checked, after the
     * superclass constructor has run.
     */
    private OpServiceQueryLayer(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final String layerId,
            final MultivaluedMap<String, String> queryParams) {
        super(endpointHttpContext, queryParams, ERestResponseFormat.JSON);
        Validate.notNull(endpoint);
        this.endpoint = endpoint;
        this.layerId = layerId;
    }

    public static OpServiceQueryLayer newInstance(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final String layerId,
            final MultivaluedMap<String, String> queryParams) {
        return new OpServiceQueryLayer(endpointHttpContext, endpoint, layerId, queryParams);
    }


    @Override
    protected IRestResourceResult getResource() throws OperationFailedException {
        // A new result object is built on each call; nothing here throws OperationFailedException.
        return new RestResourceResultQueryLayer(getResponseFormat());
    }


}
