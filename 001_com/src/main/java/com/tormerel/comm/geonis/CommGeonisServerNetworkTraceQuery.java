package com.tormerel.comm.geonis;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geonis_featureserver.Type_Response_Query_Features;
import com.tormerel.comm.beans.geonis_nettrace.Type_Request_Nettrace_Query;
import com.tormerel.comm.endpoint.geonis.EndpointGeonis;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Network trace query of a GEONIS net trace service ((service url)/NetworkTrace/query): the network
 * elements that match the where clause of the request, up to its maximum number of elements.
 */
public class CommGeonisServerNetworkTraceQuery extends ACommREST<Type_Request_Nettrace_Query, Type_Response_Query_Features, EndpointGeonis> {

	private final Type_Request_Nettrace_Query requestREST;
	/**
	 * This stays null until setResponseREST is called.
	 */
	private Type_Response_Query_Features responseREST;

	public CommGeonisServerNetworkTraceQuery(final IContext context, final EndpointGeonis endpoint, final Type_Request_Nettrace_Query request) {
		super(context, endpoint);
		// The caller's request object itself is kept, so changes the caller makes to it before the
		// call are sent.
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		return getEndpointRest().getOperationURL(getOperation());
	}

	/**
	 * A sub-path of NetworkTrace; the endpoint builds the URL from it.
	 */
	protected String getOperation() {
		return "NetworkTrace/query";
	}

	@Override
	protected Class<Type_Response_Query_Features> getResponseType() {
		return Type_Response_Query_Features.class;
	}

	@Override
	protected Type_Request_Nettrace_Query getRequestREST() {
		return requestREST;
	}

	@Override
	public Type_Response_Query_Features getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Query_Features response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
