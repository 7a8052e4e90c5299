package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.netw.Type_Request_Naserver;
import com.tormerel.comm.beans.netw.Type_Response_Naserver;
import com.tormerel.comm.endpoint.EndpointServiceUrl;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of a network analyst service (GET of the service URL (service)/NAServer): its route layers.
 */
public class CommNaServer extends ACommRESTService<Type_Request_Naserver, Type_Response_Naserver, EndpointServiceUrl> {

	private final Type_Request_Naserver requestREST;
	private Type_Response_Naserver responseREST;

	/**
	 * The endpoint is built here from the plain service URL and fixed to the NAServer kind, so
	 * callers pass only the URL. The request bean stays empty.
	 */
	public CommNaServer(final IContext context, final String serviceUrl, final IToken token) {
		super(context, new EndpointServiceUrl(serviceUrl, Enum_Server.NA_SERVER), token);
		this.requestREST = new Type_Request_Naserver();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	/**
	 * No operation: the GET goes to (service)/NAServer itself, which lists the route layers.
	 */
	@Override
	protected String getOperation() {
		return null;
	}

	@Override
	protected Class<Type_Response_Naserver> getResponseType() {
		return Type_Response_Naserver.class;
	}

	@Override
	protected Type_Request_Naserver getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Naserver getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Naserver response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
