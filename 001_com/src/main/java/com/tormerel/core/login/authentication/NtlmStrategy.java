/*
 * Authenticates through the container's SSO principal exactly as SsoStrategy does, but never loads
 * or adds roles.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.Collections;
import java.util.List;

class NtlmStrategy extends RoleAwareLogin {

  protected NtlmStrategy(IHttpRequestWrapper httpRequestWrapper) {
    super(httpRequestWrapper);
  }

  @Override
  protected void authenticateWithRoles(IHttpRequestWrapper httpRequestWrapper, CallParameters callParameters,
      List<AuthorizationLoginRestrictions> roles, SessionAuthorization sessionAuthorization) {
    // The roles argument is ignored, and authenticateSso throws unless the auth type is Negotiate,
    // NTLM or SSL/PCT and a user principal is present.
    SsoStrategy.authenticateSso(httpRequestWrapper, sessionAuthorization);
  }

  @Override
  protected List<AuthorizationLoginRestrictions> loadRoles(IHttpRequestWrapper httpRequestWrapper,
                                                                  CallParameters callParameters) {
    // Always empty and immutable, so nothing can be added to this list later.
    return Collections.<AuthorizationLoginRestrictions> emptyList();
  }

}
