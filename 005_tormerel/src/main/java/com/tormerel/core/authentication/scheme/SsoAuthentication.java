/*
 * Logs a user in from the container principal through NtlmAuthentication's shared routine and
 * never adds roles.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.roles.AuthRole;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.util.Collections;
import java.util.List;

class SsoAuthentication extends RoleAuthenticationHandler {

   protected SsoAuthentication(final IHttpRequestWrapper httpRequest) {
      super(httpRequest);
   }



   @Override
   protected void authenticateWithRoles(final IHttpRequestWrapper servletrequest, final CallParameters callParameters,
         final List<AuthRole> roles, final LoginContext loginContext) {
      // The roles argument is ignored; a supported authentication type with a principal logs in,
      // and anything else throws.
      NtlmAuthentication.getRoles(servletrequest, loginContext);
   }



   @Override
   protected List<AuthRole> getRoles(final IHttpRequestWrapper httpRequestWrapper,
         final CallParameters callParameters) {
      // No roles are derived for this scheme.
      return Collections.emptyList();
   }



}
