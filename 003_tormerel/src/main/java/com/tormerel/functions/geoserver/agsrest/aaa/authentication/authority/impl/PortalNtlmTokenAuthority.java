/*
 * Portal authority that authenticates with a fixed NTLM user and secret. The constructor converts
 * the given Credentials into PasswordCredentials with the initReferer context type. That same
 * object is reported by getCredentials and is used as the request each time getCurrentToken calls
 * issueToken. getCurrentToken keeps only the token from the returned pair and discards the
 * credentials half.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.comm.IToken;
import com.tormerel.core.auth.credentials.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.UserTokenCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.user.PasswordCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.model.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.TokenContextType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.AuthenticationMethod;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.ServerType;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

public class PortalNtlmTokenAuthority extends PortalTokenAuthority
{

    private final UserTokenCredentials authority;

    PortalNtlmTokenAuthority(final String name, final Credentials ntlmCredentials)
    {
        super(name);
        // A null ntlmCredentials fails here with NullPointerException, and the user and secret are
        // read only once, at construction.
        authority = new PasswordCredentials(ntlmCredentials.getUser(), ntlmCredentials.getSecret(), TokenContextType.initReferer);
    }

    @Override
    public Optional<Credentials> getCredentials()
    {
        return Optional.of(authority);
    }

    @Override
    public Optional<IToken> getCurrentToken()
    {
        // issueToken runs on every call; Optional.of throws NullPointerException if the pair holds
        // a null token.
        return Optional.of(issueToken(authority).getRight());
    }

    @Override
    public AuthenticationMethod getAuthenticationMethod()
    {
        return AuthenticationMethod.NTLM;
    }

    @Override
    public ServerType getServerType()
    {
        return ServerType.ARCGIS_PORTAL;
    }

    @Override
    public Set<TokenType> getTokenTypes()
    {
        return Collections.singleton(TokenType.PORTAL_NTLM);
    }
}
