package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.netw.Type_Request_Solve;
import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.comm.endpoint.EndpointServiceUrl;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * solve operation of one route layer of a network analyst service ((service)/NAServer/(route
 * layer)/solve): routes through the stops of the request.
 */
public class CommSolve extends ACommRESTService<Type_Request_Solve, Type_Response_Solve, EndpointServiceUrl> {

	private final String layerName;
	private final Type_Request_Solve requestREST;
	private Type_Response_Solve responseREST;

	/**
	 * The request is kept as given, not copied. The endpoint is built from the plain service URL
	 * as an NAServer endpoint.
	 */
	public CommSolve(final IContext context, final String serviceUrl, final IToken token, final Type_Request_Solve request, final String layerName) {
		super(context, new EndpointServiceUrl(serviceUrl, Enum_Server.NA_SERVER), token);
		this.layerName = layerName;
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	/**
	 * E.g. layer "Route" gives "Route/solve" below (service)/NAServer; the name is used as it
	 * stands.
	 */
	@Override
	protected String getOperation() {
		return layerName + "/solve";
	}

	@Override
	protected Class<Type_Response_Solve> getResponseType() {
		return Type_Response_Solve.class;
	}

	@Override
	protected Type_Request_Solve getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Solve getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Solve response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
