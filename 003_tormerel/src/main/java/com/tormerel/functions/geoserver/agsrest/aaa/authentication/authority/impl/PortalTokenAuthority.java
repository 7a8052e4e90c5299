/*
 * Portal-mode token authority. It is always enabled, and its authenticator url is the normalized
 * form of the constructor url. createTokenPair casts the credentials to PortalCredentials and asks
 * the token-server factory for a PORTAL-mode token. The token is paired with the unchanged
 * credentials, so BaseTokenAuthority caches it under the same key it was requested with.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.impl;

import com.tormerel.comm.IToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.authority.PortalAuthority;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.AuthCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.PortalCredentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.settings.AuthMode;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenServerTokenFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.impl.Tracer;
import com.tormerel.functions.geoserver.agsrest.common.UrlNormalizer;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

abstract class PortalTokenAuthority extends BaseTokenAuthority
    implements PortalAuthority {

  private final String url;


  PortalTokenAuthority(String url) {
    // The raw url goes to the token server in the superclass, while only the normalized copy is
    // kept for the authenticator url.
    super(url);
    this.url = UrlNormalizer.normalize(url);
  }


  @Override
  public Optional<String> getAuthenticatorUrl() {
    return Optional.of(url);
  }


  @Override
  public boolean isEnabled() {
    return true;
  }


  public Pair<PortalCredentials, IToken> createPortalToken(PortalCredentials key) {
    try (final Trace trace = Tracer.begin("new portal token")) {
      final TokenServerTokenFactory factory = getFactory();
      return Pair.of(key, trace.wrapResult(factory.createToken(AuthMode.PORTAL, key)));
    }
  }


  @Override
  public Pair createTokenPair(AuthCredentials k) {
    // Passing credentials that are not PortalCredentials fails with ClassCastException.
    return createPortalToken((PortalCredentials) k);
  }
}
