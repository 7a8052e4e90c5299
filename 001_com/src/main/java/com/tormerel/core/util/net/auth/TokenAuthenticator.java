/*
 * Pairs the TOKEN authentication type with token credentials that are taken from a provider when
 * the object is built.
 */
package com.tormerel.core.util.net.auth;

import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.functions.geoserver.agsrest.token.CredentialsProvider;
import com.tormerel.functions.geoserver.agsrest.token.TokenCredentials;

public class TokenAuthenticator
    extends AbstractAuthenticator<TokenCredentials> {

  /**
   * @param provider provider of the token credentials
   */
  public TokenAuthenticator(CredentialsProvider provider) {
    // Reads the credentials from the provider once; this instance keeps that reference for its
    // lifetime.
    super(provider.getCredentials());
  }

  @Override
  public AuthenticationType getAuthType() {
    return AuthenticationType.TOKEN;
  }

  @Override
  public void applyTo(HttpRequest httprequest) {

  }

  @Override
  public String getAuthorizationValue(String uri, RequestMethod method) {
    return "";
  }
}
