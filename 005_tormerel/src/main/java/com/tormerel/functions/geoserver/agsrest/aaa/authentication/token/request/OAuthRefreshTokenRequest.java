/*
 * Obtains new OAuth tokens from a refresh token and client id: one CommOAuthTokenRefresh serves as
 * the REST object from createRest and as the source of the response that requestOAuthToken hands
 * to the base class for parsing.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token_Oauth;
import com.tormerel.comm.tokens.CommOAuthTokenRefresh;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenEndpointConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;

public class OAuthRefreshTokenRequest extends AbstractTokenRequest {

    /**
     * Shares its name with the constructor's refresh-token string but holds the REST request built
     * from it.
     */
    private final CommOAuthTokenRefresh refreshToken;

    public OAuthRefreshTokenRequest(final TokenEndpointConfig config, final String clientId,
            final String refreshToken) {
        super(config);
        this.refreshToken = new CommOAuthTokenRefresh(AgsRestConfig.getInstance(), config.createEndpoint(),
                clientId, refreshToken);
    }

    protected CommOAuthTokenRefresh getCharset() {
        return refreshToken;
    }

    @Override
    protected Type_Response_Token_Oauth requestOAuthToken() {
        return getCharset().getResponseREST();
    }

    @Override
    protected ACommREST createRest() {
        return getCharset();
    }
}
