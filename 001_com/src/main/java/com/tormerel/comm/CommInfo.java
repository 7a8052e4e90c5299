package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Type_Request_Info;
import com.tormerel.comm.beans.comm.Type_Response_Info;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Info of an ArcGIS server: (server)/rest/info (EndpointInfo) with its version and authentication
 * info, or for a 9.3.1 server, which has no info resource, its services directory
 * (EndpointInfo931), which answers with the version. Sent without a token: the info tells whether
 * and where one is needed.
 */
public class CommInfo extends ACommREST<Type_Request_Info, Type_Response_Info, AEndpointEsriService> {

	private final Type_Request_Info requestREST;
	private Type_Response_Info responseREST;

	/**
	 * Takes no token, unlike the ACommRESTService classes here; the class comment explains why.
	 */
	public CommInfo(final IContext context, final AEndpointEsriService endpoint) {
		super(context, endpoint);
		this.requestREST = new Type_Request_Info();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		// The endpoint's service URL is used as it is, with no operation appended. The endpoint
		// type decides whether this is rest/info or the services directory.
		return getEndpointRest().getServiceURL();
	}

	@Override
	protected Class<Type_Response_Info> getResponseType() {
		return Type_Response_Info.class;
	}

	@Override
	protected Type_Request_Info getRequestREST() {
		// Overrides getRequestREST directly, not getRequestRESTNonAuth.
		return requestREST;
	}

	@Override
	public Type_Response_Info getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Info response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
