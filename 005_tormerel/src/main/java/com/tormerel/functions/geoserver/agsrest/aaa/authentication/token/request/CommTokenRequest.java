/*
 * Requests a token for a user name and password from a token endpoint and wraps the answer as an
 * ExpiringToken tagged with the referer given at construction. The CommToken built in the
 * constructor is both the REST object returned by createRest and the source parseResponse reads
 * from, so they share one exchange; getCharset returns the parsed token, null until parseResponse
 * has run.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.tokens.CommToken;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenEndpointConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AbstractRestOperation;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;

public class CommTokenRequest extends AbstractRestOperation {

    private static final int DEFAULT_EXPIRY_MILLIS = 10 * 60 * 1000;

    private final String referer;

    private final CommToken commToken;

    private ExpiringToken tokenInfo;

    public CommTokenRequest(final TokenEndpointConfig config, final String username,
                            final Secret password, final String referer) {
        super(config);
        this.referer = referer;
        // The password is passed to CommToken as the string form of the Secret, alongside the
        // referer.
        this.commToken = new CommToken(AgsRestConfig.getInstance(), config.createEndpoint(),
                username, password.toString(), referer);
    }

    protected CommToken getCommToken() {
        return commToken;
    }

    @Override
    protected void parseResponse() {
        final Type_Response_Token tokenInfo = getCommToken().getResponseREST();
        final String exp = tokenInfo.getExpires();
        // Default of now plus ten minutes stays in place if the expiry text cannot be parsed.
        long expiry = System.currentTimeMillis() + DEFAULT_EXPIRY_MILLIS;

        try {
            // Unlike the OAuth requests, the expires value is taken as is, not added to the
            // current time; for example, 5000 becomes an expiry of 5000.
            expiry = Long.parseLong(exp);
        } catch (final Exception e) {
            ThrowableUtil.log(Logs.GEOSERVER, "failed to parse expiry from value provided (" +
                    exp + "), continuing with an assumed default value of 10 minutes", e);
        }
        this.tokenInfo = new ExpiringToken(tokenInfo.getToken(), this.referer, expiry);
    }

    public static CharsetName defaultCharset() {
        return CharsetName.WESTERN_EUROPEAN;
    }

    public ExpiringToken getCharset() {
        return tokenInfo;
    }

    @Override
    protected AgsRestOperationType getConfig() {
        return AgsRestOperationType.TokenInfo;
    }

    @Override
    protected ACommREST createRest() {
        return getCommToken();
    }
}
