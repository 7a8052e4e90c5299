package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.maps.Type_Request_Identify;
import com.tormerel.comm.beans.maps.Type_Response_Identify;
import com.tormerel.comm.endpoint.EndpointMapServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * identify operation of a map service ((service)/MapServer/identify): the features of the visible
 * layers at the request geometry.
 */
public class CommIdentify extends ACommRESTService<Type_Request_Identify, Type_Response_Identify, EndpointMapServer> {

	private final Type_Request_Identify requestREST;
	/**
	 * Null until a response is stored.
	 */
	private Type_Response_Identify responseREST;

	/**
	 * The request is stored as given, not copied. The geometry, layers and tolerance are whatever
	 * the caller set on it.
	 */
	public CommIdentify(final IContext context, final EndpointMapServer endpoint, final IToken token, final Type_Request_Identify request) {
		super(context, endpoint, token);
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Operation path under the map service.
		return "identify";
	}

	@Override
	protected Class<Type_Response_Identify> getResponseType() {
		return Type_Response_Identify.class;
	}

	@Override
	protected Type_Request_Identify getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Identify getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Identify response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
