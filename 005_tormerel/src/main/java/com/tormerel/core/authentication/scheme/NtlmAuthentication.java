/*
 * Logs a user in from the container-provided principal when the request's authentication type is
 * Negotiate, NTLM or SSL/PCT, and in roles-only mode also adds the roles read from the request.
 * The static login routine is shared with SsoAuthentication, which calls it without adding roles.
 * That routine either completes the login under the principal's name or throws an
 * UncheckedException that carries request debug details.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.roles.AuthRole;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.messages.ErrorMessages;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;

import java.security.Principal;
import java.util.List;
import java.util.stream.Collectors;

class NtlmAuthentication extends RoleAuthenticationHandler {

   NtlmAuthentication(final IHttpRequestWrapper servletrequest) {
      super(servletrequest);
   }



   @Override
   protected void authenticateWithRoles(final IHttpRequestWrapper servletrequest, final CallParameters callParameters,
         final List<AuthRole> roles, final LoginContext loginContext) {

      // Runs first because it throws on an unsupported type or a missing principal, so roles are
      // only added to a login that has already succeeded.
      getRoles(servletrequest, loginContext);

      // Without the roles-only switch the passed roles are ignored and the login rests on the
      // principal alone.
      if (getUserManagementConfig().getAUTHENTICATION_NTLM().isUse_Only_Roles()) {
         if (getLogger().isDebugEnabled()) {
            getLogger().debug("Adding roles to login: "
                  + roles.stream().map(AuthRole::getName).collect(Collectors.toList()));
         }
         loginContext.addRoles(roles);
      }
   }



   /**
    * Logs in with the user principal of the request if its authentication type is supported, fails otherwise.
    */
   static void getRoles(final IHttpRequestWrapper servletrequest, final LoginContext loginContext) {
      final String ssoType = servletrequest.getAuthType();
      if (isSupportedSsoType(ssoType)) {
         final Principal userPrincipal = servletrequest.getServletRequest().getUserPrincipal();
         // A supported type with no principal is reported as an SSO configuration problem rather
         // than as an unsupported method.
         if (userPrincipal == null) {
            failNoPrincipal(servletrequest, ssoType);
         } else {
            loginWithPrincipal(userPrincipal, loginContext);
         }
      } else {
         failUnsupportedMethod(servletrequest, ssoType);
      }
   }



   private static boolean isSupportedSsoType(final String ssoType) {
      // Comparison ignores case, and a null type matches none of the three names, so it leads to
      // the unsupported-method failure.
      return "Negotiate".equalsIgnoreCase(ssoType) || "NTLM".equalsIgnoreCase(ssoType)
            || "SSL/PCT".equalsIgnoreCase(ssoType);
   }



   private static void failNoPrincipal(final IHttpRequestWrapper servletrequest, final String ssoType) {
      throw new UncheckedException("The incoming request holds no " + ssoType + " user principal"
            + ErrorMessages.DETAILS_SEPARATOR + new RequestDebugInfo(servletrequest).getRequestInfo(), null,
            CLIENT_ERROR_CODE.AUTHENTICATION_SSO_NOT_CORRECTLY_CONFIGURED);
   }



   private static void loginWithPrincipal(final Principal userPrincipal, final LoginContext loginContext) {
      loginContext.markAuthenticated();
      loginContext.completeLogin();
      loginContext.setUserName(userPrincipal.getName());
   }



   private static void failUnsupportedMethod(final IHttpRequestWrapper servletrequest, final String ssoType) {
      throw new UncheckedException("The incoming request complies neither to NTLM nor to Negotiate nor to SSL/PCT authentication method (using the SSO authentication type)"
            + (Objects.isVoid(ssoType) ? "" : " (received: " + ssoType + ")") + ErrorMessages.DETAILS_SEPARATOR
            + new RequestDebugInfo(servletrequest).getRequestInfo(), null,
            CLIENT_ERROR_CODE.AUTHENTICATION_SSO_NOT_CORRECTLY_CONFIGURED);
   }



   @Override
   protected List<AuthRole> getRoles(final IHttpRequestWrapper servletrequest, final CallParameters callParameters) {
      // Roles come from the request itself rather than from the call parameters.
      return RoleAuthenticationHandler.getRequestRoles(servletrequest);
   }



}
