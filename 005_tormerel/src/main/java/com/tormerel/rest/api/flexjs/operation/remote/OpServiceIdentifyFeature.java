/*
 * Identify-feature operation on a dynamic endpoint. Construction fixes JSON as the default
 * response format and rejects a null endpoint. getResource answers with a new
 * RestResourceResultIdentifyFeature built from the resolved response format alone.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultIdentifyFeature;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpServiceIdentifyFeature extends AServiceOperation {

    private final IServiceEndpointLocalDynamic endpoint;


    /**
     * Private, so instances come only from newInstance. The base constructor runs before the null
     * check, which throws NullPointerException.
     */
    private OpServiceIdentifyFeature(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> queryParams) {
        super(endpointHttpContext, queryParams, ERestResponseFormat.JSON);
        Validate.notNull(endpoint);
        this.endpoint = endpoint;
    }

    public static OpServiceIdentifyFeature newInstance(
            final EndpointHttpContext endpointHttpContext,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> queryParams) {
        return new OpServiceIdentifyFeature(endpointHttpContext, endpoint, queryParams);
    }

    @Override
    protected IRestResourceResult getResource() {
        // Each call creates a fresh result that receives only the response format.
        return new RestResourceResultIdentifyFeature(getResponseFormat());
    }


}
