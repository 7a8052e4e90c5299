package com.tormerel.comm;

import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.feat.Type_Response_Query_Features;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.handler.IContext;

/**
 * query operation of a layer: the features (or only their ids) that match the where clause and the
 * geometry filter of the request.
 */
public class CommSingleLayerQueryFeatures extends ACommQuery<Type_Request_Query_Features, Type_Response_Query_Features> {

	public CommSingleLayerQueryFeatures(final IContext context, final AEndpointREST endpoint, final String layerPath, final boolean dynamicLayer, final IToken token, final Type_Request_Query_Features request) {
		super(context, endpoint, layerPath, dynamicLayer, token, request);
	}

	/**
	 * Same "query" operation as CommSingleLayerQueryCount. Only the bean types differ, and
	 * returnCountOnly is left as the caller set it.
	 */
	@Override
	protected String getLayerOperation() {
		return "query";
	}

	@Override
	protected Class<Type_Response_Query_Features> getResponseType() {
		return Type_Response_Query_Features.class;
	}
}
