/*
 * Token authority that takes its token server url from a delegate and forwards credential lookup,
 * host, connection, token types and authenticator url to it. It keeps its own token cache and is
 * always enabled. Subclasses supply token creation and can reach the delegate through getDelegate.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.core.security.credentials.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.Delegate;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.WrappingAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.AuthCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokentype.TokenType;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Connection;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Host;
import com.tormerel.functions.geoserver.agsrest.model.ArcgisServer;

import java.util.Optional;
import java.util.Set;

abstract class WrappingTokenAuthority<C extends AuthCredentials, P extends Delegate<C>>
    extends BaseTokenAuthority<ArcgisServer, C>
    implements WrappingAuthority<C> {

  private final P delegate;


  WrappingTokenAuthority(P delegate) {
    super(delegate.getUrl());
    this.delegate = delegate;
  }


  @Override
  public final Optional<Credentials> findCredentials() {
    return delegate.findCredentials();
  }


  protected P getDelegate() {
    return this.delegate;
  }

  @Override
  public Host host() {
    return delegate.host();
  }


  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public Connection connection() {
    return delegate.connection();
  }


  @Override
  public Set<TokenType> getTokenTypes() {
    // Because token types come from the delegate, describe() lists the delegate's token-type
    // connections under this authority.
    return delegate.getTokenTypes();
  }

  @Override
  public Optional<String> getAuthenticatorUrl() {
    return delegate.getAuthenticatorUrl();
  }
}
