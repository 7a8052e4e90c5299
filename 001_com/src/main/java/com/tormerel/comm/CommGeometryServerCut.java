package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Cut;
import com.tormerel.comm.beans.geom.Type_Response_Cut;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * cut operation of a geometry service ((service)/GeometryServer/cut, POST): the target geometries cut
 * by the cutter polyline.
 */
public class CommGeometryServerCut extends ACommRESTService<Type_Request_Cut, Type_Response_Cut, EndpointGeomServer> {

	/**
	 * The caller's request object itself. The token goes to the base class, not into this object.
	 */
	private final Type_Request_Cut requestREST;
	/**
	 * Stays null until a response is set, so callers must check it before use.
	 */
	private Type_Response_Cut responseREST;

	public CommGeometryServerCut(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_Cut request) {
		super(context, endpoint, token);
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Must match the operation path in the class comment.
		return "cut";
	}

	@Override
	protected Class<Type_Response_Cut> getResponseType() {
		return Type_Response_Cut.class;
	}

	@Override
	protected Type_Request_Cut getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Cut getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Cut response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
