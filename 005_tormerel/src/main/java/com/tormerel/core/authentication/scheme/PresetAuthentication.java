/*
 * Logs in with a preset user name and credentials and no roles: authenticateWithRoles copies both
 * into the login context and marks it authenticated only when a user name exists.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.roles.AuthRole;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.Collections;
import java.util.List;

class PresetAuthentication extends RoleAuthenticationHandler {

   protected PresetAuthentication(final IHttpRequestWrapper servletrequest) {
      super(servletrequest);
   }



   @Override
   protected void authenticateWithRoles(final IHttpRequestWrapper servletrequest, final CallParameters callParameters,
         final List<AuthRole> roles, final LoginContext loginContext) {
      // With a null user name the context still receives the null name and the credentials but
      // stays unauthenticated.
      if (getUsername() != null) {
         loginContext.markAuthenticated();
      }
      loginContext.setUserName(getUsername());
      loginContext.setCredentials(getCredentials());
   }



   @Override
   protected List<AuthRole> getRoles(final IHttpRequestWrapper servletrequest, final CallParameters callParameters) {
      return Collections.emptyList();
   }



}
