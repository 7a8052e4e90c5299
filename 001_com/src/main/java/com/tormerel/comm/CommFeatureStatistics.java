package com.tormerel.comm;

import com.tormerel.comm.beans.feat.Type_Request_Query_Statistics;
import com.tormerel.comm.beans.feat.Type_Response_Query_Statistics;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;

/**
 * query operation of a layer computing the out statistics of the request, grouped by its group-by fields.
 */
public class CommFeatureStatistics extends ACommQuery<Type_Request_Query_Statistics, Type_Response_Query_Statistics> {

	public CommFeatureStatistics(final IContext context, final AEndpointREST endpoint, final String layerPath, final boolean dynamicLayer, final IToken token, final Type_Request_Query_Statistics request) {
		super(context, endpoint, layerPath, dynamicLayer, token, request);
	}

	@Override
	protected String getLayerOperation() {
		// Statistics run through the plain query operation, e.g. layer "1" gives "1/query"; only
		// the request's out statistics and group-by fields make it a statistics query.
		return "query";
	}

	@Override
	protected Class<Type_Response_Query_Statistics> getResponseType() {
		return Type_Response_Query_Statistics.class;
	}
}
