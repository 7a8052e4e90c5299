package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.feat.Type_Request_Featureserver;
import com.tormerel.comm.beans.feat.Type_Response_Featureserver;
import com.tormerel.comm.endpoint.EndpointFeatureServer;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Description of a feature service (the service resource, GET (service)/FeatureServer): layers,
 * tables, capabilities.
 */
public class CommFeatureServer extends ACommRESTService<Type_Request_Featureserver, Type_Response_Featureserver, EndpointFeatureServer> {

	private final Type_Request_Featureserver requestREST;
	private Type_Response_Featureserver responseREST;

	public CommFeatureServer(final IContext context, final EndpointFeatureServer endpoint, final IToken token) {
		super(context, endpoint, token);
		// A fresh request with nothing of its own to set; the description needs no parameters.
		this.requestREST = new Type_Request_Featureserver();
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
	protected Class<Type_Response_Featureserver> getResponseType() {
		return Type_Response_Featureserver.class;
	}

	@Override
	protected Type_Request_Featureserver getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Featureserver getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Featureserver response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// GET: a plain read of the description.
		return EHTTPMethod.GET;
	}
}
