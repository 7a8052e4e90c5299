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
 * Builds a generateToken request for a token that the server itself uses (tied to its request
 * address, not to a referer); the request bean is filled once in the constructor and reused.
 */
public class CommShortLivedToken extends ACommREST<Type_Request_Token, Type_Response_Token, EndpointToken> {

	/**
	 * This bean is set only in the constructor, so every send posts the same username and
	 * password; no referer is set.
	 */
	private final Type_Request_Token requestREST;

	/**
	 * This is null until a response is set.
	 */
	private Type_Response_Token responseREST;

	/**
	 * The credentials go in the body of a POST as JSON.
	 */
	public CommShortLivedToken(final IContext context, final EndpointToken endpointToken, final String username, final String password) {
		super(context, endpointToken);
		requestREST = new Type_Request_Token();
		requestREST.setUsername(username);
		requestREST.setPassword(password);
		// Without a referer the token is tied to the address of the requesting server.
		requestREST.setClient(Enum_Client_Type.REQUESTIP);
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		// This uses the same generateToken operation as CommToken; only the client type differs.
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
