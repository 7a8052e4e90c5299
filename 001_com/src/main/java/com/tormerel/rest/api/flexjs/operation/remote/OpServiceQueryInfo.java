/*
 * Query-info operation bound to a remote service endpoint. The constructor rejects a null endpoint
 * after the base class has stored the context and params with a JSON default format. getResource
 * wraps the current response format in a fresh query-info result on each call and does not consult
 * the params or the endpoint.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultQueryInfo;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

/**
 * Instances come only from newInstance, which forwards its arguments to the private constructor
 * unchanged.
 */
public class OpServiceQueryInfo extends AServiceOperation  {

	///////////////////////////////////////////////////
	// OPERATION ATTRIBUTES
	///////////////////////////////////////////////////

	private final IServiceEndpointLocalDynamic endpoint;

	///////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////

	public static OpServiceQueryInfo newInstance(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, MultivaluedMap<String, String> params) {
		return new OpServiceQueryInfo(endpointHttpContext, serviceEndpointLocalDynamic, params);
	}
	
	private OpServiceQueryInfo(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, MultivaluedMap<String, String> params) {
		super(endpointHttpContext, params, ERestResponseFormatDto.JSON);
		// This check runs after super, so base setup happens even when the endpoint is null.
		Validate.notNull(serviceEndpointLocalDynamic);
		this.endpoint = serviceEndpointLocalDynamic;
	}

	///////////////////////////////////////////////////
	// OVERRIDE METHODS
	///////////////////////////////////////////////////

	@Override
	protected IRestResourceOperationResult getResource() throws OperationFailedException {
		// Nothing is parsed here, so a request with empty or malformed params still produces a
		// result.
		return new RestResourceResultQueryInfo(getResponseFormat());
	}

}
