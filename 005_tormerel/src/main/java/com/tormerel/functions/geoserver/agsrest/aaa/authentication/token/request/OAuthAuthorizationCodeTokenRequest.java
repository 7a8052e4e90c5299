/*
 * Redeems an OAuth authorization code for tokens: the constructor builds one
 * CommOAuthTokenAuthorizationCode from client id, secret, code and redirect URI, createRest
 * returns it, and requestOAuthToken reads its response for the base class to parse into an
 * OAuthTokenInfo.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token_Oauth;
import com.tormerel.comm.tokens.CommOAuthTokenAuthorizationCode;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenEndpointConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;

public class OAuthAuthorizationCodeTokenRequest extends AbstractTokenRequest {

    private final CommOAuthTokenAuthorizationCode authCodeToken;

    public OAuthAuthorizationCodeTokenRequest(final TokenEndpointConfig config,
                                              final String clientId, final String clientSecret, final String authorizationCode,
                                              final String redirectUri) {
        super(config);
        // Endpoint comes from the config, shared REST settings from AgsRestConfig.
        this.authCodeToken = new CommOAuthTokenAuthorizationCode(AgsRestConfig.getInstance(), config.createEndpoint(),
                clientId, clientSecret, authorizationCode, redirectUri);
    }

    protected CommOAuthTokenAuthorizationCode getCharset() {
        return authCodeToken;
    }

    @Override
    protected Type_Response_Token_Oauth requestOAuthToken() {
        // Reads the response of the same object createRest returned, so both refer to one
        // exchange.
        return getCharset().getResponseREST();
    }

    @Override
    protected ACommREST createRest() {
        return getCharset();
    }
}
