/*
 * Authenticates from the servlet container's own login. authenticateSso accepts only the
 * Negotiate, NTLM and SSL/PCT auth types and takes the login name from the request's user
 * principal, throwing with request debug info otherwise. NtlmStrategy reuses this static method.
 * Roles come from the inherited collectUserRoles and are added to the authorization only when the
 * NTLM config's Use_Only_Roles is set.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;

import java.security.Principal;
import java.util.List;

class SsoStrategy extends RoleAwareLogin {

  SsoStrategy(IHttpRequestWrapper httpRequestWrapper) {
    super(httpRequestWrapper);
  }

  @Override
  protected void authenticateWithRoles(IHttpRequestWrapper httpRequestWrapper, CallParameters callParameters,
      List<AuthorizationLoginRestrictions> roles, SessionAuthorization sessionAuthorization) {

    // Runs first and throws on any failure, so roles are only ever added to an authorization that
    // was flagged by a principal.
    authenticateSso(httpRequestWrapper, sessionAuthorization);

    // Without this switch the login rests on the principal alone, and the loaded roles are not
    // added.
    if (getUserManagementConfig().getAUTHENTICATION_NTLM().isUse_Only_Roles()) {
      getLogger().log("Adding roles to login: " + roles);

      sessionAuthorization.addEntries(roles);
    }
  }

  static void authenticateSso(IHttpRequestWrapper httpRequestWrapper, SessionAuthorization sessionAuthorization) {
    String authType = httpRequestWrapper.getAuthType();
    // The comparison ignores case, so "negotiate" is accepted. A null auth type matches none of
    // the three names and ends in the unsupported-type error.
    if (isSsoAuthType(authType)) {
      final Principal userPrincipal = httpRequestWrapper.getServletRequest().getUserPrincipal();
      if (userPrincipal == null) {
        throwNoPrincipal(httpRequestWrapper, authType);
      } else {
        applyPrincipal(userPrincipal, sessionAuthorization);
      }
    } else {
      throwUnsupportedAuthType(httpRequestWrapper, authType);
    }
  }

  private static boolean isSsoAuthType(String authType) {
    return "Negotiate".equalsIgnoreCase(authType) || "NTLM".equalsIgnoreCase(authType) || "SSL/PCT".equalsIgnoreCase(authType);
  }

  private static void throwNoPrincipal(IHttpRequestWrapper httpRequestWrapper, String authType) {
    throw new UncheckedException("The incoming request holds no " + authType + " user principal"
        + FileUtil.LINE_SEPARATOR + new RequestDebugInfo(httpRequestWrapper).describeWithHeaders(),
        null, CLIENT_ERROR_CODE.AUTHENTICATION_SSO_NOT_CORRECTLY_CONFIGURED);
  }

  private static void applyPrincipal(Principal userPrincipal, SessionAuthorization sessionAuthorization) {
    // Called only with a non-null principal, whose name becomes the login name.
    sessionAuthorization.setWebSessionBound(false);
    sessionAuthorization.setFlag(true);
    sessionAuthorization.setLoginName(userPrincipal.getName());
  }

  private static void throwUnsupportedAuthType(IHttpRequestWrapper httpRequestWrapper, String authType) {
    // The "(received: ...)" part appears only when the request carried a non-void auth type.
    throw new UncheckedException("The incoming request complies neither to NTLM nor to Negotiate nor to SSL/PCT authentication method (using the SSO authentication type)"
        + (Objects.isVoid(authType) ? "" : " (received: " + authType + ")")
        + FileUtil.LINE_SEPARATOR + new RequestDebugInfo(httpRequestWrapper).describeWithHeaders(),
        null, CLIENT_ERROR_CODE.AUTHENTICATION_SSO_NOT_CORRECTLY_CONFIGURED);
  }

  @Override
  protected List<AuthorizationLoginRestrictions> loadRoles(IHttpRequestWrapper httpRequestWrapper,
                                                                  CallParameters callParameters) {
    return collectUserRoles(httpRequestWrapper);
  }

}
