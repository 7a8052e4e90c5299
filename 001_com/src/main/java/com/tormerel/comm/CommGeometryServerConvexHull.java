package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_ConvexHull;
import com.tormerel.comm.beans.geom.Type_Response_ConvexHull;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * convexHull operation of a geometry service ((service)/GeometryServer/convexHull, POST): convex hull
 * of the input geometries.
 */
public class CommGeometryServerConvexHull extends ACommRESTService<Type_Request_ConvexHull, Type_Response_ConvexHull, EndpointGeomServer> {

	/**
	 * Held by reference, not copied: changes the caller makes to this request before it is sent go
	 * out with it.
	 */
	private final Type_Request_ConvexHull requestREST;
	/**
	 * Null until setResponseREST stores the parsed answer, so getResponseREST returns null before
	 * that.
	 */
	private Type_Response_ConvexHull responseREST;

	public CommGeometryServerConvexHull(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_ConvexHull request) {
		super(context, endpoint, token);
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Operation path under the geometry service, as in the class comment.
		return "convexHull";
	}

	@Override
	protected Class<Type_Response_ConvexHull> getResponseType() {
		return Type_Response_ConvexHull.class;
	}

	@Override
	protected Type_Request_ConvexHull getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_ConvexHull getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_ConvexHull response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
