/*
 * Represents an authority that issues no tokens. It reports the anonymous method, an unknown
 * server type, no credentials or label, and a single UNKNOWN token type. Both token paths,
 * createToken (reached through provideToken) and obtainToken, throw the exception built by
 * UncheckedException.thisShouldNeverHappen with the name in its message. Any caller asking this
 * authority for a token therefore gets an exception, and issuesTokens returns false to signal
 * this.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.comm.IToken;
import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.TokenAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.TokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.token.Token;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.AuthenticationMethod;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.ServerType;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

public class NotTokenBasedTokenAuthority implements TokenAuthority<TokenCredentials>
{

    /**
     * Used only to identify this instance in the exception messages.
     */
    private final String name;

    NotTokenBasedTokenAuthority(final String name)
    {
        this.name = name;
    }

    @Override
    public Optional<Credentials> getCredentials()
    {
        return Optional.empty();
    }

    @Override
    public ServerType getServerType()
    {
        return ServerType.UNKNOWN;
    }

    @Override
    public AuthenticationMethod getAuthenticationMethod()
    {
        return AuthenticationMethod.ANON;
    }

    @Override
    public Optional<String> getLabel()
    {
        return Optional.empty();
    }

    @Override
    public boolean issuesTokens()
    {
        // False marks that createToken, obtainToken and provideToken all throw instead of
        // returning a token.
        return false;
    }

    public Token createToken(final TokenCredentials request)
    {
        throw UncheckedException.thisShouldNeverHappen("TokenAuthorityNotTokenBased (" + name + ") should never need to provide a token");
    }

    @Override
    public Pair<TokenCredentials, IToken> obtainToken(final TokenCredentials request)
    {
        throw UncheckedException.thisShouldNeverHappen("TokenAuthorityNotTokenBased (" + name + ") should never need to provide a token");
    }

    @Override
    public Set<TokenType> getTokenTypes()
    {
        // The singleton set is immutable, so callers cannot add types to it.
        return Collections.singleton(TokenType.UNKNOWN);
    }

    @Override
    public IToken provideToken(TokenCredentials request)
    {
        // Delegates to createToken, so it throws the same exception instead of returning a token.
        return createToken(request);
    }
}
