package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geop.Type_Request_Gpserver;
import com.tormerel.comm.beans.geop.Type_Response_Gpserver;
import com.tormerel.comm.endpoint.EndpointGPService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of a geoprocessing service (the service resource, GET (service)/GPServer): its tasks
 * and execution type.
 */
public class CommGPServer extends ACommRESTService<Type_Request_Gpserver, Type_Response_Gpserver, EndpointGPService> {

	private final Type_Request_Gpserver requestREST;
	private Type_Response_Gpserver responseREST;

	public CommGPServer(final IContext context, final EndpointGPService endpoint, final IToken token) {
		super(context, endpoint, token);
		// A fresh request with nothing of its own to set; the description needs no parameters.
		this.requestREST = new Type_Request_Gpserver();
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
	protected Class<Type_Response_Gpserver> getResponseType() {
		return Type_Response_Gpserver.class;
	}

	@Override
	protected Type_Request_Gpserver getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Gpserver getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Gpserver response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// GET: a plain read of the service description.
		return EHTTPMethod.GET;
	}
}
