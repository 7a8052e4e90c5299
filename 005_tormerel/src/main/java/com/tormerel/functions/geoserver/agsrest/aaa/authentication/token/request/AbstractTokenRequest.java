/*
 * Base for OAuth token requests: a subclass supplies the token response, and parseResponse turns
 * it into an OAuthTokenInfo with an absolute expiry time in milliseconds. The result is stored in
 * a field that stays null until parseResponse has run, and getCredential returns it.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.tokn.Type_Response_Token_Oauth;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenEndpointConfig;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthTokenInfo;
import com.tormerel.functions.geoserver.agsrest.operation.AbstractRestOperation;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;

public abstract class AbstractTokenRequest<C extends ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?>> extends AbstractRestOperation<C> {

    /**
     * Ten minutes, 600000 ms, used when the response gives no parseable expiry.
     */
    private static final int DEFAULT_EXPIRY_MILLIS = 10 * 60 * 1000;

    private OAuthTokenInfo credential;

    protected AbstractTokenRequest(final TokenEndpointConfig config) {
        super(config);
    }

    protected abstract Type_Response_Token_Oauth requestOAuthToken();

    @Override
    protected void parseResponse() {
        final Type_Response_Token_Oauth tokenInfo = requestOAuthToken();
        final String exp = tokenInfo.getExpires_In();
        // Set before parsing so a missing or non-numeric expires_in still yields a usable expiry.
        long expiry = System.currentTimeMillis() + DEFAULT_EXPIRY_MILLIS;

        // For example, expires_in 3600 gives now plus 3600000 ms; null or non-numeric text throws,
        // is logged, and leaves the default.
        try {
            // expires_in is given in seconds, relative to now
            expiry = System.currentTimeMillis() + Long.parseLong(exp) * 1000l;
        }
        catch (final Exception e) {
            ThrowableUtil.log(Logs.GEOSERVER, "failed to parse expiry from value provided (" +
                    exp + "), continuing with an assumed default value of 10 minutes", e);
        }

        // Refresh token comes first, then access token, user name and expiry.
        this.credential = new OAuthTokenInfo(
                tokenInfo.getRefresh_Token(), tokenInfo.getAccess_Token(), tokenInfo.getUsername(), expiry);
    }

    public OAuthTokenInfo getCredential() {
        return credential;
    }

    @Override
    protected AgsRestOperationType getConfig() {
        return AgsRestOperationType.TokenInfo;
    }
}
