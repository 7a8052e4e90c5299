package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.maps.Type_Request_Mapserver;
import com.tormerel.comm.beans.maps.Type_Response_Mapserver;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of a map service (the service resource, GET (service)/MapServer): name, extents, units,
 * layers, tile info, capabilities; bound with it, the description of any service resource, whose
 * members the roots of the other services share.
 */
public class CommMapServer extends ACommRESTService<Type_Request_Mapserver, Type_Response_Mapserver, AEndpointEsriService> {

	private final Type_Request_Mapserver requestREST;
	private Type_Response_Mapserver responseREST;

	/**
	 * The request bean is created once and never filled here, so the GET carries no parameters of
	 * this class's own.
	 */
	public CommMapServer(final IContext context, final AEndpointEsriService endpoint, final IToken token) {
		super(context, endpoint, token);
		this.requestREST = new Type_Request_Mapserver();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	/**
	 * No operation: the request addresses the service resource itself, (service)/MapServer, not
	 * one of its operations.
	 */
	@Override
	protected String getOperation() {
		return null;
	}

	@Override
	protected Class<Type_Response_Mapserver> getResponseType() {
		return Type_Response_Mapserver.class;
	}

	@Override
	protected Type_Request_Mapserver getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Mapserver getResponseREST() {
		return responseREST;
	}

	/**
	 * Keeps the latest response, so getResponseREST returns null until this has been called.
	 */
	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Mapserver response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
