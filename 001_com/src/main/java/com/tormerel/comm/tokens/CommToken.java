package com.tormerel.comm.tokens;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.esri.Enum_Client_Type;
import com.tormerel.comm.beans.tokn.Type_Request_Token;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.endpoint.EndpointToken;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Builds a generateToken request for the token service of a server, like CommAdminToken does for
 * the admin endpoint; the request bean is filled once in the constructor and reused for every send.
 */
public class CommToken extends ACommREST<Type_Request_Token, Type_Response_Token, EndpointToken> {

	/**
	 * This bean is set only in the constructor, so every send posts the same credentials and
	 * referer.
	 */
	private final Type_Request_Token requestREST;

	/**
	 * This is null until a response is set.
	 */
	private Type_Response_Token responseREST;

	/**
	 * A token tied to a referer is accepted only on requests that send the same referer, so later
	 * calls must pass this exact value.
	 */
	public CommToken(final IContext context, final EndpointToken endpointToken, final String username, final String password, final String referer) {
		super(context, endpointToken);
		requestREST = new Type_Request_Token();
		requestREST.setReferer(referer);
		requestREST.setUsername(username);
		requestREST.setPassword(password);
		// The token is tied to the referer passed in.
		requestREST.setClient(Enum_Client_Type.REFERER);
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		// This uses the same generateToken operation as CommShortLivedToken; here the client type
		// is REFERER.
		return getEndpointRest().getOperationURL("generateToken");
	}

	@Override
	protected Class<Type_Response_Token> getResponseType() {
		return Type_Response_Token.class;
	}

	@Override
	protected Type_Request_Token getRequestREST() {
		return requestREST;
	}

	@Override
	public Type_Response_Token getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Token responseREST) {
		// Only the latest response is kept; a later call replaces it.
		this.responseREST = responseREST;
	}

	@Override
	public EHTTPMethod getEMethod() {
		return EHTTPMethod.POST;
	}
}
