package com.tormerel.comm;

import com.tormerel.comm.beans.feat.Type_Request_Query_Layer_Count;
import com.tormerel.comm.beans.feat.Type_Response_Query_Layer_Count;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;

/**
 * query operation of a layer asking only for the number of the matching features (returnCountOnly).
 */
public class CommSingleLayerQueryCount extends ACommQuery<Type_Request_Query_Layer_Count, Type_Response_Query_Layer_Count> {

	public CommSingleLayerQueryCount(final IContext context, final AEndpointREST endpoint, final String layerPath, final boolean dynamicLayer, final IToken token, final Type_Request_Query_Layer_Count request) {
		super(context, endpoint, layerPath, dynamicLayer, token, request);
		// Forced after the base took the request, on the caller's own object, so any
		// returnCountOnly the caller set is overwritten and only the count comes back.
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
}
