/*
 * Query-layer operation for a single layer of a remote service endpoint. It stores the endpoint,
 * which must not be null, and a layer id taken as given. getResource creates a query-layer result
 * from the response format only. The layer id and the query params play no part in building that
 * result.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultQueryLayer;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpServiceQueryLayer extends AServiceOperation  {

	///////////////////////////////////////////////////
	// OPERATION ATTRIBUTES
	///////////////////////////////////////////////////

	private final IServiceEndpointLocalDynamic endpoint;

	/**
	 * Stored without any check, so null or empty ids are accepted.
	 */
	private final String layerId;

	///////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////

	public static OpServiceQueryLayer newInstance(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, String layerId, MultivaluedMap<String, String> params) {
		return new OpServiceQueryLayer(endpointHttpContext, serviceEndpointLocalDynamic, layerId, params);
	}
	
	private OpServiceQueryLayer(EndpointHttpContext endpointHttpContext, IServiceEndpointLocalDynamic serviceEndpointLocalDynamic, String layerId, MultivaluedMap<String, String> params) {
		super(endpointHttpContext, params, ERestResponseFormatDto.JSON);
		// The null check follows the super call, so base setup still runs before a
		// NullPointerException for a missing endpoint.
		Validate.notNull(serviceEndpointLocalDynamic);
		this.endpoint = serviceEndpointLocalDynamic;
		this.layerId = layerId;
	}

	///////////////////////////////////////////////////
	// OVERRIDE METHODS
	///////////////////////////////////////////////////

	@Override
	protected IRestResourceOperationResult getResource() throws OperationFailedException {
		// Each call returns a new result object, and only the response format from the base class
		// goes into it.
		return new RestResourceResultQueryLayer(getResponseFormat());
	}

}
