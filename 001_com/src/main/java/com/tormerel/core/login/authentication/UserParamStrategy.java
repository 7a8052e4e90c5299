/*
 * Copies the user name and password from the request parameters into the authorization without
 * checking them or setting the flag, and supplies no roles.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.Collections;
import java.util.List;

class UserParamStrategy extends RoleAwareLogin {
  protected UserParamStrategy(IHttpRequestWrapper httpRequestWrapper) {
    super(httpRequestWrapper);
  }

  @Override
  protected void authenticateWithRoles(IHttpRequestWrapper httpRequestWrapper, CallParameters callParameters,
      List<AuthorizationLoginRestrictions> roleNames, SessionAuthorization authorization) {
    // The test is against null only, so an empty user name still clears the web-session binding. A
    // null name leaves the binding as it was.
    if (getUserName() != null) {
      authorization.setWebSessionBound(false);
    }
    authorization.setLoginName(getUserName());
    // The password is only stored as auth info; nothing here compares it against anything.
    authorization.setAuthInfo(getPassword());
  }

  @Override
  protected List<AuthorizationLoginRestrictions> loadRoles(IHttpRequestWrapper httpRequestWrapper,
                                                                  CallParameters callParameters) {
    // Always an empty, immutable list, so the roles argument of authenticateWithRoles is always
    // empty here.
    return Collections.<AuthorizationLoginRestrictions> emptyList();
  }

}
