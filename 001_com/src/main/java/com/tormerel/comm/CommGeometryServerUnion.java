package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Union;
import com.tormerel.comm.beans.geom.Type_Response_Union;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * union operation of a geometry service ((service)/GeometryServer/union, POST): union of the input
 * geometries.
 */
public class CommGeometryServerUnion extends ACommRESTService<Type_Request_Union, Type_Response_Union, EndpointGeomServer> {

	private final Type_Request_Union requestREST;
	/**
	 * Null until setResponseREST is called.
	 */
	private Type_Response_Union responseREST;

	/**
	 * Kept by reference with no null check, so later changes to the request are sent.
	 */
	public CommGeometryServerUnion(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_Union request) {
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
		return "union";
	}

	@Override
	protected Class<Type_Response_Union> getResponseType() {
		return Type_Response_Union.class;
	}

	@Override
	protected Type_Request_Union getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Union getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Union response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
