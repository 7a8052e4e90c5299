package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geom.Type_Request_Geomserver;
import com.tormerel.comm.beans.geom.Type_Response_Geomserver;
import com.tormerel.comm.endpoint.EndpointGeomServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of a geometry service (the service resource, GET (service)/GeometryServer); requested
 * to check that the service answers.
 */
public class CommGeomServer extends ACommRESTService<Type_Request_Geomserver, Type_Response_Geomserver, EndpointGeomServer> {

	private final Type_Request_Geomserver requestREST;
	private Type_Response_Geomserver responseREST;

	public CommGeomServer(final IContext context, final EndpointGeomServer endpoint, final IToken token) {
		super(context, endpoint, token);
		// A fresh request with nothing of its own to set; answering at all is what counts.
		this.requestREST = new Type_Request_Geomserver();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Null: no operation segment, so the service resource itself is requested.
		return null;
	}

	@Override
	protected Class<Type_Response_Geomserver> getResponseType() {
		return Type_Response_Geomserver.class;
	}

	@Override
	protected Type_Request_Geomserver getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Geomserver getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Geomserver response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// GET: a plain read of the service description.
		return EHTTPMethod.GET;
	}
}
