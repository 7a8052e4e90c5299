/*
 * Picks the Credentials for a service connection. A user name and password on the settings come
 * first. Otherwise a named-user ArcGIS service falls back to a token already held in the session,
 * and anything else fails with an UncheckedException. Both methods are static, and the private
 * constructor prevents instances.
 */
package com.tormerel.functions.geoserver.agsrest.token.credentials;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.agsrest.token.NamedUserLoginToken;
import com.tormerel.functions.geoserver.agsrest.token.OAuthLoginToken;

public class CredentialResolver {
  private CredentialResolver() {}

  public static Credentials resolve(final ServiceSettings<?> serv) throws UncheckedException {
    if (serv.hasCredentials()) {
      return new SessionCredential(serv.getUsername(), serv.getPassword());
    } else if (serv instanceof ArcGisService && ((ArcGisService) serv).getTokenType() == LoginType.NAMED_USER) {
      return resolveNamedUser();
    }
    throw ThrowableUtil.create("failed to get credentials for service connection (" + serv + ")", null);
  }

  public static Credentials resolveNamedUser() throws UncheckedException {
    // The named-user login token is checked before the OAuth one, so when both hold a token the
    // named-user token wins.
    final NamedUserLoginToken manualClientLogin = NamedUserLoginToken.getInstance();
    if (manualClientLogin.getToken() != null) {
      return manualClientLogin.getToken();
    }
    final OAuthLoginToken oAuth = OAuthLoginToken.getInstance();
    if (oAuth.getToken() != null) {
      return oAuth.getToken();
    }
    throw ThrowableUtil.create("no named user available in session", null);
  }
}
