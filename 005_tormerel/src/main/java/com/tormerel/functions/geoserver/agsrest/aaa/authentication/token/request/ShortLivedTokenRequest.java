/*
 * Requests a short-lived token with a user name and secret taken from a Credentials object and
 * keeps the token as a SimpleToken, with no expiry or referer. One CommShortLivedToken is returned
 * by createRest and read by parseResponse; getCharset returns the parsed token, which stays null
 * until parseResponse has run.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.tokens.CommShortLivedToken;
import com.tormerel.core.util.CharsetName;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.SimpleToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenEndpointConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AbstractRestOperation;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;

public class ShortLivedTokenRequest extends AbstractRestOperation {

    private final CommShortLivedToken shortLivedToken;

    private SimpleToken tokenInfo;

    public ShortLivedTokenRequest(final TokenEndpointConfig config, final Credentials credentials) {
        super(config);
        // The secret is passed to CommShortLivedToken as its string form; credentials and its
        // secret must be non-null or this throws before any request is built.
        this.shortLivedToken = new CommShortLivedToken(AgsRestConfig.getInstance(),
                config.createEndpoint(), credentials.getUser(), credentials.getSecret().toString());
    }

    protected CommShortLivedToken getShortLivedToken() {
        return shortLivedToken;
    }

    @Override
    protected void parseResponse() {
        final Type_Response_Token info = getShortLivedToken().getResponseREST();
        // Only the token string is kept; any expiry in the response is not read.
        this.tokenInfo = new SimpleToken(info.getToken());
    }

    public static CharsetName defaultCharset() {
        return CharsetName.WESTERN_EUROPEAN;
    }

    public SimpleToken getCharset() {
        return tokenInfo;
    }

    @Override
    protected AgsRestOperationType getConfig() {
        return AgsRestOperationType.TokenInfo;
    }

    @Override
    protected ACommREST createRest() {
        return getShortLivedToken();
    }

}
