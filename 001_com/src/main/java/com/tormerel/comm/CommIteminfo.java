package com.tormerel.comm;

import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.comm.Type_Request_Iteminfo;
import com.tormerel.comm.beans.comm.Type_Response_Iteminfo;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Item info of a service ((service)/info/iteminfo); sent mainly to find out whether the service wants
 * a token.
 */
public class CommIteminfo extends ACommRESTService<Type_Request_Iteminfo, Type_Response_Iteminfo, AEndpointEsriService> {

	private final Type_Request_Iteminfo requestREST;
	/**
	 * Null until a response is stored.
	 */
	private Type_Response_Iteminfo responseREST;

	public CommIteminfo(final IContext context, final AEndpointEsriService endpoint, final IToken token) {
		super(context, endpoint, token);
		// A fresh request with nothing set on it in this class.
		this.requestREST = new Type_Request_Iteminfo();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	protected String getOperation() {
		// Two path segments under the service, giving (service)/info/iteminfo.
		return "info/iteminfo";
	}

	@Override
	protected Class<Type_Response_Iteminfo> getResponseType() {
		return Type_Response_Iteminfo.class;
	}

	@Override
	protected Type_Request_Iteminfo getRequestRESTNonAuth() {
		return requestREST;
	}

	@Override
	public Type_Response_Iteminfo getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Iteminfo response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
