package com.tormerel.comm;

import com.tormerel.comm.beans.feat.Type_Request_Query_Distinct_Values;
import com.tormerel.comm.beans.feat.Type_Response_Query_Layer_Count;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;

import java.util.Map;

/**
 * query operation of a layer returning only the number of distinct values of the out fields
 * (returnDistinctValues with returnCountOnly).
 */
public class CommFieldDistinctValuesCountOnly extends ACommQuery<Type_Request_Query_Distinct_Values, Type_Response_Query_Layer_Count> {

	public CommFieldDistinctValuesCountOnly(final IContext context, final AEndpointREST endpoint, final String layerPath, final boolean dynamicLayer, final IToken token, final Type_Request_Query_Distinct_Values request) {
		super(context, endpoint, layerPath, dynamicLayer, token, request);
		// Sets the flag on the passed request itself, so the caller's object keeps returnCountOnly
		// if it is reused for another query.
		request.setReturnCountOnly(Boolean.TRUE);
	}

	@Override
	protected String getLayerOperation() {
		return "query";
	}

	@Override
	protected Class<Type_Response_Query_Layer_Count> getResponseType() {
		return Type_Response_Query_Layer_Count.class;
	}

	@Override
	public Map<String, String> getRequestParams() {
		// Same forced parameters as for the distinct values themselves, so the count is of
		// distinct values, not of features.
		final Map<String, String> params = super.getRequestParams();
		params.put("returnDistinctValues", "true");
		params.put("returnGeometry", "false");
		return params;
	}
}
