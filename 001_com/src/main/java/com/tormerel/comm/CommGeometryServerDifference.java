package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Difference;
import com.tormerel.comm.beans.geom.Type_Response_Difference;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * difference operation of a geometry service ((service)/GeometryServer/difference, POST): each input
 * geometry less the subtracted geometry.
 */
public class CommGeometryServerDifference extends ACommRESTService<Type_Request_Difference, Type_Response_Difference, EndpointGeomServer> {

	private final Type_Request_Difference requestREST;
	/**
	 * Null until setResponseREST is called; the context argument there is not used.
	 */
	private Type_Response_Difference responseREST;

	/**
	 * Stored as passed, with no null check and no copy.
	 */
	public CommGeometryServerDifference(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_Difference request) {
		super(context, endpoint, token);
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Only the operation name is given here; the service part of the path comes from the
		// endpoint.
		return "difference";
	}

	@Override
	protected Class<Type_Response_Difference> getResponseType() {
		return Type_Response_Difference.class;
	}

	@Override
	protected Type_Request_Difference getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Difference getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Difference response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
