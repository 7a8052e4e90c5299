/*
 * Describes server access by NTLM, where no token is issued. It holds the given credentials and
 * reports them, along with the NTLM method, the ARCGIS_SERVER type and a single SERVER_NTLM token
 * type. issuesTokens returns false, and provideToken and obtainToken both throw the exception from
 * UncheckedException.ni, so any token request made to this authority fails.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.comm.IToken;
import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.TokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.UserTokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.token.Token;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.AuthenticationMethod;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.ServerType;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

class ServerNtlmTokenAuthority implements TokenAuthority<UserTokenCredentials>
{

    /**
     * Stored as given; a null is accepted here, but getCredentials would then throw
     * NullPointerException from Optional.of.
     */
    private final Credentials credentials;

    ServerNtlmTokenAuthority(final Credentials ntlmCredentials)
    {
        credentials = ntlmCredentials;
    }

    @Override
    public Optional<Credentials> getCredentials()
    {
        return Optional.of(credentials);
    }

    @Override
    public ServerType getServerType()
    {
        return ServerType.ARCGIS_SERVER;
    }

    @Override
    public AuthenticationMethod getAuthenticationMethod()
    {
        return AuthenticationMethod.NTLM;
    }

    @Override
    public Optional<String> getLabel()
    {
        return Optional.empty();
    }

    @Override
    public boolean issuesTokens()
    {
        // False marks that both token methods below throw instead of returning.
        return false;
    }

    @Override
    public Token provideToken(final UserTokenCredentials request)
    {
        // No Token is ever produced, because every call throws.
        throw UncheckedException.ni("TokenAuthorityImplServerNtlm should never need to provide a token");
    }

    @Override
    public Pair<UserTokenCredentials, IToken> obtainToken(final UserTokenCredentials request)
    {
        throw UncheckedException.ni("TokenAuthorityImplServerNtlm should never need to provide a token");
    }

    @Override
    public Set<TokenType> getTokenTypes()
    {
        return Collections.singleton(TokenType.SERVER_NTLM);
    }
}
