/*
 * Requests a token from a token server and turns the reply into a Token. The constructor builds a
 * CommToken from the default config, the server endpoint, the username, the password and an
 * optional referer. getComm hands that CommToken to the base operation. Once the response has
 * arrived, processResponse reads the token and expiry and stores the resulting Token. getToken
 * returns null until processResponse has run.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokenrequest;

import com.tormerel.comm.ACommRest;
import com.tormerel.comm.beans.tokn.Type_Response_Token;
import com.tormerel.comm.tokens.CommToken;
import com.tormerel.core.auth.credentials.Secret;
import com.tormerel.core.util.LocaleGroup;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.context.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.token.Token;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServer;
import com.tormerel.functions.geoserver.agsrest.operation.AbstractOperation;
import com.tormerel.functions.geoserver.agsrest.operation.CommSupport;
import com.tormerel.functions.geoserver.agsrest.operation.OperationType;

import java.util.Optional;

public class TokenRequestOperation extends AbstractOperation
{

    // fallback token lifetime of 10 minutes (10*60*1000=600,000), used when the expiry cannot be parsed
    private static final int DEFAULT_EXPIRY_MS = 10 * 60 * 1000;
    private final TokenContext context;
    private final Optional<String> referer;
    private final String username;
    private final CommToken commToken;
    private Token token;

    public TokenRequestOperation(final TokenContext tokenContext, final TokenServer server, final String username, final Secret password, final Optional<String> referer)
    {
        super(server);
        this.username = username;
        this.referer = referer;
        // An absent referer is passed on as null, and password.toString() supplies the secret
        // text.
        commToken = new CommToken(CommSupport.defaultConfig(), server.getEndpoint(), username, password.toString(), this.referer.orElseGet(() -> null));
        context = tokenContext;
    }

    protected CommToken getCommToken()
    {
        return commToken;
    }

    @Override
    protected void processResponse()
    {
        final Type_Response_Token responseREST = getCommToken().getResponseREST();
        final String expires = responseREST.getExpires();
        // The fallback is set before parsing, so a failed parse leaves now plus 10 minutes; for
        // example, at 1,000,000 ms the expiry becomes 1,600,000.
        long expiry = System.currentTimeMillis() + DEFAULT_EXPIRY_MS;
        try
        {
            // The expires value is taken as an absolute millisecond time, not a duration; a null
            // or non-numeric value throws and keeps the fallback.
            expiry = Long.parseLong(expires);
        } catch (final Exception ex)
        {
            // Any exception is only logged here, so processing goes on with the fallback expiry.
            ThrowableUtil.warn(Logs.GEOSERVER, "failed to parse expiry from value provided (" + expires + "), continuing with an assumed default value of 10 minutes", ex);
        }
        // The context, username and referer come from the constructor, and only the token string
        // and expiry come from the response.
        token = new Token(context, responseREST.getToken(), username, referer, expiry);
    }

    public static LocaleGroup getLocale()
    {
        // Returns WESTERN_EUROPEAN regardless of any instance or response.
        return LocaleGroup.WESTERN_EUROPEAN;
    }

    public Token getToken()
    {
        return token;
    }

    @Override
    protected OperationType getOperationType()
    {
        return OperationType.TokenInfo;
    }

    @Override
    protected ACommRest getComm()
    {
        // Returns the same CommToken built in the constructor, whose response processResponse
        // later reads.
        return getCommToken();
    }
}
