/*
 * Obtains a token from a wrapped portal authority and exchanges it for a token scoped to one named
 * server. issueToken first calls the delegate's obtainToken. It then passes the returned token and
 * serverName to the delegate's token service, so the two calls must happen in that order.
 * obtainToken casts its argument and routes through issueToken. The casts assume getDelegate
 * returns a PortalAuthority, such as the one given to the constructor.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.comm.IToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.FederatedAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.PortalAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.TokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.UserTokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.token.Token;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.impl.Tracer;

import org.apache.commons.lang3.tuple.Pair;

class FederatedTokenAuthority extends WrappingTokenAuthority implements FederatedAuthority
{

    /**
     * Target server name that the portal token is exchanged for.
     */
    private final String serverName;

    FederatedTokenAuthority(final PortalAuthority portalAuthority, final String serverName)
    {
        super(portalAuthority);

        this.serverName = serverName;
    }

    public final Pair<UserTokenCredentials, IToken> issueToken(UserTokenCredentials request)
    {
        // The trace is closed by try-with-resources, even when obtaining or exchanging the token
        // throws.
        try (Trace trace = Tracer.start("new federated server token"))
        {
            final Pair<UserTokenCredentials, IToken> pair = ((PortalAuthority) getDelegate()).obtainToken(request);
            final Token token = ((PortalAuthority) getDelegate()).getTokenService().exchangeToken(pair.getRight(), serverName);
            // Left keeps the credentials returned by obtainToken, while right holds the exchanged
            // token wrapped by the trace.
            return Pair.of(pair.getLeft(), trace.wrapResult(token));
        }
    }

    @Override
    public Pair obtainToken(final TokenCredentials request)
    {
        // A request that is not a UserTokenCredentials fails here with ClassCastException.
        return issueToken((UserTokenCredentials) request);
    }
}
