/*
 * Exchanges an existing ExpiringToken for a token from a federated server's endpoint, keeping the
 * original token's referer on the result. The constructor passes the old token string and exchange
 * URL to a CommFederatedServerToken, which createRest returns and parseResponse reads, so both
 * work on one object; getTokenInfo returns the new token, null before parseResponse.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.request;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.tokens.CommFederatedServerToken;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.ExpiringToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenEndpointConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AbstractRestOperation;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestOperationType;

public class FederatedServerTokenRequest extends AbstractRestOperation {

    private static final int DEFAULT_EXPIRY_MILLIS = 10 * 60 * 1000;

    private final CommFederatedServerToken federatedToken;
	
	private final String referer;
	
	private ExpiringToken tokenInfo;

	public FederatedServerTokenRequest(final TokenEndpointConfig config,
		final ExpiringToken exchangedToken, final String exchangeUrl) {
		super(config);
		this.federatedToken = new CommFederatedServerToken(AgsRestConfig.getInstance(),
		config.createEndpoint(),
				exchangedToken.getToken(), exchangeUrl);
		// Copied so the new token is tagged with the same referer as the token it replaces.
		this.referer = exchangedToken.getReferer();
	}

    protected CommFederatedServerToken getFederatedToken() {
        return federatedToken;
    }

    @Override
    protected void parseResponse() {
        final Type_Response_Token tokenInfo = getFederatedToken().getResponseREST();
        final String exp = tokenInfo.getExpires();
        // Ten minutes from now unless the expires text parses.
        long expiry = System.currentTimeMillis() + DEFAULT_EXPIRY_MILLIS;

        try {
            // The parsed value is used as is, not added to the current time; null or non-numeric
            // text throws NumberFormatException, which is logged and the default kept.
            expiry = Long.parseLong(exp);
        }
        catch (final Exception e) {
            ThrowableUtil.log(Logs.GEOSERVER, "failed to parse expiry from value provided (" +
                    exp + "), continuing with an assumed default value of 10 minutes", e);
        }
		this.tokenInfo = new ExpiringToken(tokenInfo.getToken(), this.referer, expiry);
    }

	public ExpiringToken getTokenInfo() {
		return tokenInfo;
	}

    @Override
    protected AgsRestOperationType getConfig() {
        return AgsRestOperationType.TokenInfo;
    }

    @Override
    protected ACommREST createRest() {
        return getFederatedToken();
    }
}
