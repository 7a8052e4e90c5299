/*
 * Identify-feature operation bound to a remote service endpoint. Construction requires a non-null
 * endpoint and defaults the response format to JSON. getResource returns a result object built
 * from the response format alone, without reading the query parameters or the endpoint.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultIdentifyFeature;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

/**
 * Instances are built only through newInstance, because the constructor is private.
 */
public class OpServiceIdentifyFeature extends AServiceOperation  {

	///////////////////////////////////////////////////
	// OPERATION ATTRIBUTES
	///////////////////////////////////////////////////

	private final IServiceEndpointLocalDynamic endpoint;

	///////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////

	public static OpServiceIdentifyFeature newInstance(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, MultivaluedMap<String, String> params) {
		return new OpServiceIdentifyFeature(endpointHttpContext, serviceEndpointLocalDynamic, params);
	}

	private OpServiceIdentifyFeature(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, MultivaluedMap<String, String> params) {
		super(endpointHttpContext, params, ERestResponseFormatDto.JSON);
		// The base constructor has already run when this check fails, so a null endpoint fails
		// after base setup with a NullPointerException.
		Validate.notNull(serviceEndpointLocalDynamic);
		this.endpoint = serviceEndpointLocalDynamic;
	}

	///////////////////////////////////////////////////
	// OVERRIDE METHODS
	///////////////////////////////////////////////////

	@Override
	protected IRestResourceOperationResult getResource() {
		// The result depends only on the response format resolved by the base class.
		return new RestResourceResultIdentifyFeature(getResponseFormat());
	}

}
