package com.tormerel.comm.tokens;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Enum_Request_Format;
import com.tormerel.comm.beans.tokn.Type_Request_Token_Oauth;
import com.tormerel.comm.beans.tokn.Type_Response_Token_Oauth;
import com.tormerel.comm.endpoint.EndpointToken;
import com.tormerel.handler.IContext;
import com.tormerel.util.EHTTPMethod;

/**
 * Exchanges the authorization code that the user's sign-in gave the registered application (client
 * id, client secret,
 * redirect URI) for an access token and a refresh token (grant type authorization_code).
 * Sent as POST to the OAuth 2.0 token operation of the token endpoint's server, (server)/oauth2/token.
 */
public class CommOAuthTokenAuthorizationCode extends ACommREST<Type_Request_Token_Oauth, Type_Response_Token_Oauth, EndpointToken> {

	/**
	 * The operation is appended to the service base URL rather than resolved with getOperationURL,
	 * unlike the generateToken requests.
	 */
	private static final String OPERATION = "oauth2/token";
	private static final String GRANT_TYPE = "authorization_code";

	private final Type_Request_Token_Oauth requestREST;

	/**
	 * This is null until a response is set, and each later response replaces it.
	 */
	private Type_Response_Token_Oauth responseREST;

	/**
	 * In OAuth 2.0 an authorization code serves one exchange only, and the redirect URI must match
	 * the one used when the code was issued. This instance is therefore good for one successful
	 * send.
	 */
	public CommOAuthTokenAuthorizationCode(final IContext context, final EndpointToken endpointToken, final String clientId, final String clientSecret, final String redirectUri, final String authorizationCode) {
		super(context, endpointToken);
		requestREST = new Type_Request_Token_Oauth();
		requestREST.setGrant_type(GRANT_TYPE);
		requestREST.setClient_id(clientId);
		requestREST.setClient_secret(clientSecret);
		requestREST.setRedirect_uri(redirectUri);
		requestREST.setCode(authorizationCode);
	}

	@Override
	public Enum_Request_Format getRequestFormat() {
		return Enum_Request_Format.JSON;
	}

	@Override
	public String getEndpointURL() {
		// For example, a base URL B gives B + "/oauth2/token".
		return getEndpointRest().getServiceBaseUrl() + "/" + OPERATION;
	}

	@Override
	protected Class<Type_Response_Token_Oauth> getResponseType() {
		return Type_Response_Token_Oauth.class;
	}

	@Override
	protected Type_Request_Token_Oauth getRequestREST() {
		return requestREST;
	}

	@Override
	public Type_Response_Token_Oauth getResponseREST() {
		return responseREST;
	}

	@Override
	protected void setResponseREST(final IContext context, final Type_Response_Token_Oauth responseREST) {
		this.responseREST = responseREST;
	}

	@Override
	public EHTTPMethod getEMethod() {
		// The client secret and the code go in the request body of a POST.
		return EHTTPMethod.POST;
	}
}
