/*
 * Query-legend operation bound to a remote service endpoint. The base class receives the context
 * and params with JSON as the default format, and a null endpoint is then rejected. getResource
 * answers with a new legend result that carries only the response format, independent of the query
 * params and the endpoint.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultQueryLegend;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

/**
 * Instances are built only through newInstance, because the constructor is private.
 */
public class OpServiceQueryLegend extends AServiceOperation  {

	///////////////////////////////////////////////////
	// OPERATION ATTRIBUTES
	///////////////////////////////////////////////////

	private final IServiceEndpointLocalDynamic endpoint;

	///////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////

	public static OpServiceQueryLegend newInstance(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, MultivaluedMap<String, String> params) {
		return new OpServiceQueryLegend(endpointHttpContext, serviceEndpointLocalDynamic, params);
	}
	
	private OpServiceQueryLegend(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, MultivaluedMap<String, String> params) {
		super(endpointHttpContext, params, ERestResponseFormatDto.JSON);
		// The check follows super, so base-class setup runs before a NullPointerException for a
		// null endpoint.
		Validate.notNull(serviceEndpointLocalDynamic);
		this.endpoint = serviceEndpointLocalDynamic;
	}

	///////////////////////////////////////////////////
	// OVERRIDE METHODS
	///////////////////////////////////////////////////

	@Override
	protected IRestResourceOperationResult getResource() throws OperationFailedException {
		// No parameter is validated here, so even an empty query yields a result.
		return new RestResourceResultQueryLegend(getResponseFormat());
	}

}
