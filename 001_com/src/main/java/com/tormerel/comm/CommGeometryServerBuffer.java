package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Buffer;
import com.tormerel.comm.beans.geom.Type_Response_Buffer;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * buffer operation of a geometry service ((service)/GeometryServer/buffer, POST): buffers of the
 * input geometries by the distances of the request (unioned with unionResults, geodesic where asked).
 */
public class CommGeometryServerBuffer extends ACommRESTService<Type_Request_Buffer, Type_Response_Buffer, EndpointGeomServer> {

	private final Type_Request_Buffer requestREST;
	private Type_Response_Buffer responseREST;

	public CommGeometryServerBuffer(final IContext context, final EndpointGeomServer endpoint, final IToken token, final Type_Request_Buffer request) {
		super(context, endpoint, token);
		// The passed request is held, not copied, so the caller's changes before sending still
		// reach it.
		this.requestREST = request;
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// The operation sits directly under the service, with no layer segment.
		return "buffer";
	}

	@Override
	protected Class<Type_Response_Buffer> getResponseType() {
		return Type_Response_Buffer.class;
	}

	@Override
	protected Type_Request_Buffer getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Buffer getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Buffer response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// POST, since input geometries and distance lists can be long.
		return EHTTPMethod.POST;
	}
}
