/*
 * Authority for anonymous server tokens. It reports no credentials or label, the ANON method, the
 * ARCGIS_SERVER type and a single SERVER_ANON token type, and issuesTokens returns true.
 * issueToken asks the inherited token service for a token in the STANDARD_SERVER context with the
 * caller's request. It then wraps the result in a trace and pairs it with the unchanged request.
 * obtainToken casts its argument and delegates to issueToken.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.comm.IToken;
import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.TokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.context.TokenContext;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.TokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.UserTokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.AuthenticationMethod;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.ServerType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.impl.Tracer;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

public class ServerAnonTokenAuthority extends BaseTokenAuthority implements TokenAuthority
{

    ServerAnonTokenAuthority(final String name)
    {
        super(name);
    }

    @Override
    public Optional<Credentials> getCredentials()
    {
        return Optional.empty();
    }

    @Override
    public boolean issuesTokens()
    {
        return true;
    }

    @Override
    public Optional<String> getLabel()
    {
        return Optional.empty();
    }

    @Override
    public AuthenticationMethod getAuthenticationMethod()
    {
        return AuthenticationMethod.ANON;
    }

    @Override
    public ServerType getServerType()
    {
        return ServerType.ARCGIS_SERVER;
    }

    @Override
    public Set<TokenType> getTokenTypes()
    {
        return Collections.singleton(TokenType.SERVER_ANON);
    }

    public Pair<UserTokenCredentials, IToken> issueToken(UserTokenCredentials request)
    {
        // Try-with-resources closes the trace even when requestToken throws.
        try (Trace trace = Tracer.start("new server token"))
        {
            // The left side is the same request object passed in, so callers get back their own
            // credentials.
            return Pair.of(request, trace.wrapResult(getTokenService().requestToken(TokenContext.STANDARD_SERVER, request)));
        }
    }

    @Override
    public Pair obtainToken(final TokenCredentials request)
    {
        // The raw Pair return type lets the UserTokenCredentials pair satisfy the interface; a
        // request of any other credentials type throws ClassCastException.
        return issueToken((UserTokenCredentials) request);
    }
}
