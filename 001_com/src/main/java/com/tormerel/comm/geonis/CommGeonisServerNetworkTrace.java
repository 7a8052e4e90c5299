package com.tormerel.comm.geonis;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.geonis_nettrace.Type_Request_Nettrace;
import com.tormerel.comm.beans.geonis_nettrace.Type_Response_Nettrace;
import com.tormerel.comm.endpoint.geonis.EndpointGeonis;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Network definitions (the trace configurations) of a GEONIS net trace service ((service url)/NetworkTrace).
 */
public class CommGeonisServerNetworkTrace extends ACommREST<Type_Request_Nettrace, Type_Response_Nettrace, EndpointGeonis> {

	private final Type_Request_Nettrace requestREST;
	/**
	 * This stays null until setResponseREST is called.
	 */
	private Type_Response_Nettrace responseREST;

	public CommGeonisServerNetworkTrace(final IContext context, final EndpointGeonis endpoint) {
		super(context, endpoint);
		// The request bean is built empty here; callers do not supply one.
		this.requestREST = new Type_Request_Nettrace();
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
	 * The operation the endpoint builds its URL from, as in (service url)/NetworkTrace.
	 */
	protected String getOperation() {
		return "NetworkTrace";
	}

	@Override
	protected Class<Type_Response_Nettrace> getResponseType() {
		return Type_Response_Nettrace.class;
	}

	@Override
	protected Type_Request_Nettrace getRequestREST() {
		return requestREST;
	}

	@Override
	public Type_Response_Nettrace getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Nettrace response) {
		this.responseREST = response;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.GET;
	}
}
