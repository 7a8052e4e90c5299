package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Distance;
import com.tormerel.comm.beans.geom.Type_Response_Distance;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * distance operation of a geometry service ((service)/GeometryServer/distance, POST): distance
 * between two geometries (planar or geodesic).
 */
public class CommGeometryServerDistance extends ACommRESTService<Type_Request_Distance, Type_Response_Distance, EndpointGeomServer> {

	private final Type_Request_Distance requestREST;
	/**
	 * Null until a response has been stored by setResponseREST.
	 */
	private Type_Response_Distance responseREST;

	/**
	 * The request is kept as given. It holds the two geometries and whatever distance settings the
	 * caller put in.
	 */
	public CommGeometryServerDistance(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_Distance request) {
		super(context, endpoint, token);
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Operation path under the geometry service.
		return "distance";
	}

	@Override
	protected Class<Type_Response_Distance> getResponseType() {
		return Type_Response_Distance.class;
	}

	@Override
	protected Type_Request_Distance getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Distance getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Distance response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
