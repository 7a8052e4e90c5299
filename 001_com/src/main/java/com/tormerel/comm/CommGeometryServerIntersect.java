package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Intersect;
import com.tormerel.comm.beans.geom.Type_Response_Intersect;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * intersect operation of a geometry service ((service)/GeometryServer/intersect, POST): intersection
 * of each input geometry with the other geometry.
 */
public class CommGeometryServerIntersect extends ACommRESTService<Type_Request_Intersect, Type_Response_Intersect, EndpointGeomServer> {

	private final Type_Request_Intersect requestREST;
	/**
	 * Null until a response is set.
	 */
	private Type_Response_Intersect responseREST;

	/**
	 * The request object is kept, not copied. Edits made to it after construction are part of what
	 * is sent.
	 */
	public CommGeometryServerIntersect(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_Intersect request) {
		super(context, endpoint, token);
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Operation name only; the geometry service URL comes from the endpoint.
		return "intersect";
	}

	@Override
	protected Class<Type_Response_Intersect> getResponseType() {
		return Type_Response_Intersect.class;
	}

	@Override
	protected Type_Request_Intersect getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Intersect getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Intersect response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
