/*
 * Query-layers operation bound to a remote service endpoint. The constructor hands the context and
 * params to the base class with JSON as the default response format, then requires a non-null
 * endpoint. getResource builds a fresh query-layers result from the response format alone, without
 * parsing parameters or contacting the endpoint.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultQueryLayers;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

/**
 * Instances are created only via newInstance, which calls the private constructor.
 */
public class OpServiceQueryLayers extends AServiceOperation  {

	///////////////////////////////////////////////////
	// OPERATION ATTRIBUTES
	///////////////////////////////////////////////////

	private final IServiceEndpointLocalDynamic endpoint;

	///////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////

	public static OpServiceQueryLayers newInstance(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, MultivaluedMap<String, String> params) {
		return new OpServiceQueryLayers(endpointHttpContext, serviceEndpointLocalDynamic, params);
	}
	
	private OpServiceQueryLayers(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, MultivaluedMap<String, String> params) {
		super(endpointHttpContext, params, ERestResponseFormatDto.JSON);
		// This check runs after super, so the base class has already received the params when a
		// null endpoint is rejected.
		Validate.notNull(serviceEndpointLocalDynamic);
		this.endpoint = serviceEndpointLocalDynamic;
	}

	///////////////////////////////////////////////////
	// OVERRIDE METHODS
	///////////////////////////////////////////////////

	@Override
	protected IRestResourceOperationResult getResource() throws OperationFailedException {
		// A new result is built on each call from the response format alone.
		RestResourceResultQueryLayers restResult = new RestResourceResultQueryLayers(getResponseFormat());
		return restResult;
	}

}
