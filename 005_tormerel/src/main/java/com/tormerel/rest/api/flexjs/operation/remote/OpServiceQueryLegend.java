/*
 * Returns the legend of a dynamic endpoint as a REST result. The private constructor rejects a
 * null endpoint, and `newInstance` is the only way to build the operation. The result object is
 * created by `getResource`, using the response format the superclass holds.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.AServiceOperation;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.resource.remote.RestResourceResultQueryLegend;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

/**
 * Get Legend of Endpoint.
 */
public class OpServiceQueryLegend extends AServiceOperation {
	private final IServiceEndpointLocalDynamic endpoint;

	/**
	 * The superclass receives the context, the request parameters and JSON as the response format;
	 * `Validate.notNull` throws a `NullPointerException` before any field is set.
	 */
	private OpServiceQueryLegend(EndpointHttpContext ctx, IServiceEndpointLocalDynamic endpoint,
			MultivaluedMap<String, String> opParams) {
		super(ctx, opParams, ERestResponseFormat.JSON);
		Validate.notNull(endpoint);
		this.endpoint = endpoint;
	}

	public static OpServiceQueryLegend newInstance(EndpointHttpContext ctx, IServiceEndpointLocalDynamic endpoint,
			MultivaluedMap<String, String> opParams) {
		return new OpServiceQueryLegend(ctx, endpoint, opParams);
	}

	@Override
	protected IRestResourceResult getResource() throws OperationFailedException {
		// The format comes from the superclass getter, which holds the JSON value this class
		// passes in its constructor.
		return new RestResourceResultQueryLegend(getResponseFormat());
	}

}
