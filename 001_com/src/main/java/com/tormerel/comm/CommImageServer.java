package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.image.Type_Request_Imageserver;
import com.tormerel.comm.beans.image.Type_Response_Imageserver;
import com.tormerel.comm.endpoint.EndpointImageServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of an image service (the service resource, GET (service)/ImageServer): extent, pixel
 * size, bands, time info.
 */
public class CommImageServer extends ACommRESTService<Type_Request_Imageserver, Type_Response_Imageserver, EndpointImageServer> {

	private final Type_Request_Imageserver requestREST;
	/**
	 * Null until setResponseREST stores the parsed description.
	 */
	private Type_Response_Imageserver responseREST;

	public CommImageServer(final IContext context, final EndpointImageServer endpoint, final IToken token) {
		super(context, endpoint, token);
		// A fresh request; nothing is set on it in this class.
		this.requestREST = new Type_Request_Imageserver();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Null rather than an operation name: the request is for the service resource itself, as
		// the class comment says.
		return null;
	}

	@Override
	protected Class<Type_Response_Imageserver> getResponseType() {
		return Type_Response_Imageserver.class;
	}

	@Override
	protected Type_Request_Imageserver getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Imageserver getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Imageserver response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
