package com.tormerel.comm;

import com.tormerel.comm.beans.feat.Type_Request_Query_Distinct_Values;
import com.tormerel.comm.beans.feat.Type_Response_Query_Distinct_Values;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;

import java.util.Map;

/**
 * query operation of a layer returning the distinct values of the out fields (returnDistinctValues,
 * no geometry).
 */
public class CommFieldDistinctValues extends ACommQuery<Type_Request_Query_Distinct_Values, Type_Response_Query_Distinct_Values> {

	public CommFieldDistinctValues(final IContext context, final AEndpointREST endpoint, final String layerPath, final boolean dynamicLayer, final IToken token, final Type_Request_Query_Distinct_Values request) {
		super(context, endpoint, layerPath, dynamicLayer, token, request);
	}

	@Override
	protected String getLayerOperation() {
		// Distinct values use the plain query operation.
		return "query";
	}

	@Override
	protected Class<Type_Response_Query_Distinct_Values> getResponseType() {
		return Type_Response_Query_Distinct_Values.class;
	}

	@Override
	public Map<String, String> getRequestParams() {
		// Put after the base parameters, so these replace any values of the same name; distinct
		// values carry no geometry.
		final Map<String, String> params = super.getRequestParams();
		params.put("returnDistinctValues", "true");
		params.put("returnGeometry", "false");
		return params;
	}
}
