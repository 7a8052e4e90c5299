package com.tormerel.comm.geonis;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geonis_nettrace.Type_Request_Geonis_Version;
import com.tormerel.comm.beans.geonis_nettrace.Type_Response_Geonis_Version;
import com.tormerel.comm.endpoint.geonis.EndpointGeonis;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Version of a GEONIS server ((service url)/getVersion).
 */
public class CommGeonisServerGetVersion extends ACommREST<Type_Request_Geonis_Version, Type_Response_Geonis_Version, EndpointGeonis> {

	private final Type_Request_Geonis_Version requestREST;
	/**
	 * This stays null until setResponseREST is called.
	 */
	private Type_Response_Geonis_Version responseREST;

	public CommGeonisServerGetVersion(final IContext context, final EndpointGeonis endpoint) {
		super(context, endpoint);
		// The version call takes no input, so the request bean is built empty here.
		this.requestREST = new Type_Request_Geonis_Version();
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		return getEndpointRest().getOperationURL(getOperation());
	}

	/**
	 * The operation the endpoint builds its URL from, as in (service url)/getVersion.
	 */
	protected String getOperation() {
		return "getVersion";
	}

	@Override
	protected Class<Type_Response_Geonis_Version> getResponseType() {
		return Type_Response_Geonis_Version.class;
	}

	@Override
	protected Type_Request_Geonis_Version getRequestREST() {
		return requestREST;
	}

	@Override
	public Type_Response_Geonis_Version getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Geonis_Version response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
